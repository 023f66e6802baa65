package sk.telmevex.deliverytracker

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SmokeTest {
    @Test
    fun readsString() {
        val ctx = ApplicationProvider.getApplicationContext<Application>()
        assertEquals("Delivery Tracker", ctx.getString(R.string.app_name))
        val db = android.database.sqlite.SQLiteDatabase.create(null)
        db.execSQL("create table t(a)")
    }
}
