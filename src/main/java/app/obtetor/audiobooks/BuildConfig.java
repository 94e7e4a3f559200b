package app.obtetor.audiobooks;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "app.obtetor.audiobooks";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 842;
  public static final String VERSION_NAME = "1.6.2";
  public static final String API_URL = "https://api.vendor.example/api/v1/";
  public static final String DOWNLOAD_COMPLEMENTARY_URL = "https://api.vendor.example/api/v1/audiobook/download-complementary/";
  public static final String DOWNLOAD_SAMPLE_URL = "https://api.vendor.example/api/v1/audiobook/download-sample/";
  public static final String DOWNLOAD_URL = "https://api.vendor.example/api/v1/audiobook/download-chapter/";
  public static final String IMAGE_URL = "https://static.vendor.example/";
}
