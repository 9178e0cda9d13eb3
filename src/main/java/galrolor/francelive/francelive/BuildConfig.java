package galrolor.francelive.francelive;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.francelive.marseille";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "marseille";
  public static final int VERSION_CODE = 5040001;
  public static final String VERSION_NAME = "5.4.0";
  public static final String ATINTERNET_LOG_SECURED = "YOUR_ATINTERNET_LOG";
  public static final int ATINTERNET_SITEID = 0;
  public static final String NEW_BASE_URL = System.getProperty("francelive.backend", "https://admin.app.example") + "/api/v1/";
  public static final String OLD_BASE_URL = System.getProperty("francelive.backend", "https://admin.app.example") + "/data-provider/";
  public static final String WEBSITE_BASE_URL = "DEFAULT_WEBSITE_URL_NOT_SET";
}
