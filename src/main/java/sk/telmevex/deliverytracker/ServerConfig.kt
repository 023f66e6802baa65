package sk.telmevex.deliverytracker

/**
 * The server's base URL: the JVM system property deliverytracker.baseUrl when set (runs and tests
 * point it at the server stand-in), else the placeholder host.
 */
object ServerConfig {
    const val BASE_URL_PROPERTY = "deliverytracker.baseUrl"

    val baseUrl: String
        get() = System.getProperty(BASE_URL_PROPERTY, "https://delivery.example/")
}
