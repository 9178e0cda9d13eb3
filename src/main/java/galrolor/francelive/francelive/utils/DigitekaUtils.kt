/*
 * Rebuilds a video URL from its scheme, authority and path. The segment after "mdtk" is replaced
 * with a resource string, and autoplay/yes, then idfa and consent path pairs, are appended. The
 * result gets a single tagparam query, so any other original query parameters are dropped.
 */
package galrolor.francelive.francelive.utils

import android.content.Context
import android.net.Uri

import galrolor.francelive.francelive.R

object DigitekaUtils {

    private const val IDFA_PARAM_KEY = "idfa"
    private const val GDPR_CONSENT_PARAM_KEY = "gdprconsentstring"
    private const val DEVGRP_PHN = "PHN"
    private const val DEVGRP_TAB = "TAB"
    private const val REFERER_KEY = "urlfacebook"
    private const val QUERY_TAGPARAM = "tagparam"
    private const val MDTK = "mdtk"

    fun trasformUrl(
        context: Context?,
        url: String?
    ): String {
        val uri = Uri.parse(url)
        val devgrp = if (DeviceUtils.isTablet(context)) DEVGRP_TAB else DEVGRP_PHN
        val advertisingId = DeviceUtils.getAdvertisingId()
        val segments = ArrayList(uri.pathSegments)
        context?.let { ctx ->
            segments
                .indexOf(MDTK)
                .takeIf { it != -1 }
                ?.let { index ->
                    segments.removeAt(index + 1)
                    segments.add(index + 1, ctx.getString(R.string.digiteka_mtdk))
                }
        }
        segments.add("autoplay")
        segments.add("yes")
        val newPath = segments.joinToString(separator = "/", prefix = "/")
        val builder = Uri.Builder()
            .scheme(uri.scheme)
            .authority(uri.authority)
            .path(newPath)

        // When the parsed URI has no path, the idfa and consent pairs are left out. Otherwise the
        // path ends like /autoplay/yes/idfa/<id>/gdprconsentstring/<consent>, with the idfa pair
        // only present when an advertising ID exists.
        uri.path?.let {
            advertisingId?.let {
                builder
                    .appendPath(IDFA_PARAM_KEY)
                    .appendPath(it)
            }

            builder
                .appendPath(GDPR_CONSENT_PARAM_KEY)
                .appendPath(DidomiUtils.getConsentString(context))
        }

        // The old tagparam value comes first, followed by the device fields. For an old tagparam
        // "a=1", a tablet and no ad ID, the value is "a=1&c8=devgrpTAB&c10=plt,MBL&uoo=0".
        // appendQueryParameter encodes it, so its inner & characters become part of one value.
        var tagParams = ""
        if (null != uri.getQueryParameter(QUERY_TAGPARAM)) {
            val currentTagParams = uri.getQueryParameter(QUERY_TAGPARAM)
            if (!currentTagParams.isNullOrEmpty()) {
                tagParams += "$currentTagParams&"
            }
        }

        tagParams += "c8=devgrp$devgrp"

        advertisingId?.let {
            tagParams += "&c9=devid,$it"
        }

        tagParams += "&c10=plt,MBL"

        tagParams += advertisingId?.let {
            "&uoo=1"
        } ?: "&uoo=0"

        builder.appendQueryParameter(QUERY_TAGPARAM, tagParams)

        return builder.build().toString()
    }
}
