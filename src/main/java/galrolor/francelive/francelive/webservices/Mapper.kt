/*
 * Turns the server's JSON into the app's model objects: news items, editors and categories.
 * getEditorsFrom and getCategoryFrom read the config object, and getNewsFrom takes the editors
 * list so each article can carry its editor's name and logo. Image links are switched to https and
 * then shortened to a smaller image variant by a private helper. The list overload of
 * getCategoryFrom builds keyword categories with id 0, which NewsManager.getNews treats as keyword
 * searches. No state is kept between calls.
 */
package galrolor.francelive.francelive.webservices

import android.net.Uri
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject
import galrolor.francelive.francelive.models.FLCategory
import galrolor.francelive.francelive.models.FLEditor
import galrolor.francelive.francelive.models.FLNews
import galrolor.francelive.francelive.utils.FLUtils

object Mapper {
    fun getNewsFrom(newsJSONArray: JSONArray, editors: List<FLEditor>): ArrayList<FLNews> {
        val news = ArrayList<FLNews>()
        if (newsJSONArray.length() == 0) {
            return news
        }
        // Each element becomes one FLNews, in input order; a non-numeric "id" or "editor" string
        // makes toInt throw, and the whole call fails.
        for (i in 0 until newsJSONArray.length()) {
            val jsonObject = newsJSONArray.getJSONObject(i)
            val current = FLNews()


            current.idNews = FLUtils.getStringValueFromJSON(jsonObject, "id").toInt()
            current.title = FLUtils.getStringValueFromJSON(jsonObject, "title")
            // The "editor" value is parsed again for each editor it is compared with. If no editor
            // matches, current.editor keeps whatever default FLNews gives it.
            val editor = editors.firstOrNull { it.idEditor == FLUtils.getStringValueFromJSON(jsonObject, "editor").toInt() }
            if (editor != null) {
                // Only name and logo go onto a fresh FLEditor, so the article's editor has no
                // idEditor set here.
                val flEditor = FLEditor()
                flEditor.name = editor.name
                flEditor.logo = editor.logo
                current.editor = flEditor

            }
            current.content = FLUtils.getStringValueFromJSON(jsonObject, "content")
            val imageLink = FLUtils.getStringValueFromJSON(jsonObject, "thumb")
            // The https rewrite runs before the thumbnail step, so the host checks there see the
            // https form of the link.
            current.image = imageLink.replace("http://", "https://")
            current.image = transformImageUrlToThumbnail(current.image)
            current.link = FLUtils.getStringValueFromJSON(jsonObject, "link")
            // The server sends seconds and Date wants milliseconds, so 1500000000 becomes
            // 1500000000000.
            current.date = Date(FLUtils.getLongValueFromJSON(jsonObject, "date") * 1000)
            current.content = FLUtils.getStringValueFromJSON(jsonObject, "content")
            current.image_credit = FLUtils.getStringValueFromJSON(jsonObject, "image_credit")
            current.image_legend = FLUtils.getStringValueFromJSON(jsonObject, "image_legend")
            // Coordinates are not read from the JSON and are always zero.
            current.latitude = 0.0
            current.longitude = 0.0

            current.link = FLUtils.getStringValueFromJSON(jsonObject, "link")
            current.teaserLink = FLUtils.getStringValueFromJSON(jsonObject, "teaserLink")
            current.fullArticleLink = FLUtils.getStringValueFromJSON(jsonObject, "fullArticleLink")
            current.movieLink = FLUtils.getStringValueFromJSON(jsonObject, "movieLink")
            current.source = FLUtils.getStringValueFromJSON(jsonObject, "source")
            current.keyword = FLUtils.getStringValueFromJSON(jsonObject, "keyword")
            current.red = FLUtils.getIntValueFromJSON(jsonObject, "red")
            current.green = FLUtils.getIntValueFromJSON(jsonObject, "green")
            current.blue = FLUtils.getIntValueFromJSON(jsonObject, "blue")
            current.isPremium = FLUtils.getBooleanValueFromJSON(jsonObject, "premium")
            current.isRead = FLUtils.getBooleanValueFromJSON(jsonObject, "read")
            current.setaLaUne(FLUtils.getBooleanValueFromJSON(jsonObject, "aLaUne"))
            news.add(current)
        }
        return news
    }

    fun getEditorsFrom(configJSON: JSONObject): List<FLEditor> {
        val editors = ArrayList<FLEditor>()
        val jsonAuthors = FLUtils.getJSONArrayFromJSON(configJSON, "authors")
        for (j in 0 until jsonAuthors.length()) {
            val objEditor = jsonAuthors.getJSONObject(j)

            val current = FLEditor()
            current.idEditor = FLUtils.getStringValueFromJSON(objEditor, "id").toInt()
            current.name = FLUtils.getStringValueFromJSON(objEditor, "name")
            val logo = FLUtils.getStringValueFromJSON(objEditor, "logo")
            // Only logos on that one admin host are moved to https; any other http logo is kept as
            // it is.
            current.logo = logo.replace("http://admin.francelive.fr", "https://admin.francelive.fr")
            editors.add(current)
        }
        return editors

    }


    fun getCategoryFrom(configJSON: JSONObject): List<FLCategory> {
        val categories = ArrayList<FLCategory>()
        val jsonCategories = FLUtils.getJSONArrayFromJSON(configJSON, "categories")
        for (j in 0 until jsonCategories.length()) {
            val objCategory = jsonCategories.getJSONObject(j)

            val category = FLCategory()
            // The id comes as a string and is parsed, so a non-numeric id throws here.
            category.idCategory = FLUtils.getStringValueFromJSON(objCategory, "id").toInt()
            category.name = FLUtils.getStringValueFromJSON(objCategory, "name")
            category.isSelected = FLUtils.getBooleanValueFromJSON(objCategory, "selected")
            categories.add(category)

        }
        return categories
    }



    /**
     * The host checks run in order and only the first branch that matches is applied; a URL that
     * matches none comes back unchanged.
     */
    private fun transformImageUrlToThumbnail(inputUrl: String): String {
        var newUrl=inputUrl
        if (inputUrl.contains("img.huffingtonpost.com")) {
            val imageUri = Uri.parse(inputUrl)
            // Every existing query parameter is dropped, so the result carries only the one
            // scaling parameter.
            val imageBuilder = imageUri.buildUpon().clearQuery()
            imageBuilder.appendQueryParameter("ops", "scalefit_200_noupscale")
            newUrl = imageBuilder.build().toString()
        } else if (inputUrl.contains("guichet.ouest-france.fr")) {
            val imageUri = Uri.parse(inputUrl)
            // queryParameterNames holds each key once and getQueryParameter returns its first
            // value, so a repeated key comes back with a single value.
            val paramKeys = imageUri.queryParameterNames
            val imageBuilder = imageUri.buildUpon().clearQuery()
            for (k in paramKeys) {
                if (k != "format") {
                    imageBuilder.appendQueryParameter(k, imageUri.getQueryParameter(k))
                }
            }
            newUrl = imageBuilder.build().toString()
        } else if (inputUrl.contains(".rosselcdn.net")) {
            // replace changes every occurrence, so "x_extra_big/a.jpg" becomes "x_small/a.jpg".
            newUrl = inputUrl.replace("_extra_big/", "_small/")
        } else if (inputUrl.contains(".marianne.net")) {
            // For example ".../img/a.jpg" becomes ".../r/200,300/img/a.jpg".
            newUrl = inputUrl.replace("/img/", "/r/200,300/img/")
        }
        return newUrl
    }

    /**
     * The id is always 0, which getNews reads as "search by keyword"; the keyword is the category
     * name.
     */
    fun getCategoryFrom(keywordList: List<String>): List<FLCategory> {
        return keywordList.map {
            FLCategory(idCategory = 0,
                name = it,
                isSelected = false )
        }

    }

}
