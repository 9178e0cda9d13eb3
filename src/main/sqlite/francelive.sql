-- Schema of assets/francelive.sqlite, the database QueriesLibrary copies on first start.
-- Rebuild: rm -f src/main/assets/francelive.sqlite && sqlite3 src/main/assets/francelive.sqlite < src/main/sqlite/francelive.sql

CREATE TABLE categories (id_category INTEGER PRIMARY KEY, name TEXT, position INTEGER, selected INTEGER);

CREATE TABLE editors (id_editor INTEGER PRIMARY KEY, name TEXT, logo TEXT, message TEXT, message_url TEXT,
  banner TEXT, banner_url TEXT, banner_width REAL, banner_height REAL, pub_active TEXT, deleted INTEGER);

CREATE TABLE favorites (id_editor INTEGER PRIMARY KEY);

CREATE TABLE news (id_news INTEGER PRIMARY KEY, title TEXT, editor_id INTEGER, date INTEGER, content TEXT,
  image TEXT, image_legend TEXT, image_credit TEXT, longitude REAL, latitude REAL, link TEXT, fullArticleLink TEXT,
  movie_link TEXT, type_video INTEGER, source TEXT, keyword TEXT, red INTEGER, green INTEGER, blue INTEGER,
  premium INTEGER, a_la_une INTEGER, teaserLink TEXT);

CREATE TABLE news_categories (news_id INTEGER, category_id INTEGER, position INTEGER, PRIMARY KEY (news_id, category_id));

CREATE TABLE readings (id_news INTEGER PRIMARY KEY, date INTEGER, sended INTEGER);

CREATE TABLE top3 (position INTEGER PRIMARY KEY, news_id INTEGER, title TEXT);

CREATE TABLE widgets (widget_type INTEGER, category_id INTEGER, position INTEGER, start_time TEXT, end_time TEXT, day INTEGER);

CREATE TABLE sponsorises (id_sponsorise INTEGER PRIMARY KEY, title TEXT, content TEXT, image TEXT, link TEXT,
  priority INTEGER, emplacement TEXT);

CREATE TABLE sponsorises_categories (sponsorise_id INTEGER, category_id INTEGER, PRIMARY KEY (sponsorise_id, category_id));

-- saveWeather updates this one row; temperature, humidity and the picto come from weather_hours.
CREATE TABLE weather (uv INTEGER, visibility REAL, wind INTEGER, direction TEXT, sunup TEXT, sundown TEXT);
INSERT INTO weather VALUES (0, 0, 0, '', '', '');

CREATE TABLE weather_pictos (id_picto INTEGER PRIMARY KEY, animation TEXT, image TEXT, owm INTEGER,
  red INTEGER, green INTEGER, blue INTEGER, condition TEXT, show_humidity INTEGER);

CREATE TABLE weather_hours (id_hour INTEGER PRIMARY KEY, picto_id INTEGER, temperature INTEGER, humidity INTEGER);

-- picto_id holds the picto's owm code.
CREATE TABLE weather_days (id_day INTEGER PRIMARY KEY, picto_id INTEGER, temperature INTEGER, humidity INTEGER);
