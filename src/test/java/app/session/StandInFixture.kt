package app.session

import android.app.Application
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.net.AuthInterceptor
import app.net.MediaTimeoutInterceptor
import com.google.gson.GsonBuilder
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import sk.telmevex.deliverytracker.ServerConfig
import sk.telmevex.deliverytracker.data.remote.DeliveryApi
import standin.DeliveryServerStandIn

/**
 * The server stand-in with a field user (good-key, id 1) and an office user without field access
 * (office-key, id 2), and empty session preferences and the API pointed at it.
 */
class StandInFixture {
    val server = DeliveryServerStandIn()
    val preferences = SessionPreferences(ApplicationProvider.getApplicationContext<Application>())
    val tokenStore = AuthTokenStore()
    val api: DeliveryApi

    init {
        server.addUser("good-key", "Jana Field", "jana@stand-in.test", true)
        server.addUser("office-key", "Office User", "office@stand-in.test", false)
        server.start(0)
        System.setProperty(ServerConfig.BASE_URL_PROPERTY, server.baseUrl())
        // As SingletonProvider bindings 3, 4 and 5 build it.
        val client = OkHttpClient.Builder().addInterceptor(AuthInterceptor(preferences, tokenStore))
            .addInterceptor(MediaTimeoutInterceptor()).build()
        val gson = GsonBuilder().setLenient().serializeNulls().create()
        api = Retrofit.Builder().baseUrl(ServerConfig.baseUrl).client(client)
            .addConverterFactory(GsonConverterFactory.create(gson)).build().create(DeliveryApi::class.java)
        // The DataStore lives as long as the process, so each test starts by emptying it.
        runBlocking { preferences.dataStore.edit { it.clear() } }
    }
}
