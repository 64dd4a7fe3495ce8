/*
 * Checks under Robolectric that the application starts signed out with its default preferences,
 * and that the global store has every AppState slice set.
 */
package net.garlevel.hbt_wallet

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import net.garlevel.hbt_wallet.redux.AppState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import kotlin.reflect.full.memberProperties

@RunWith(AndroidJUnit4::class)
class AppStartTest {
    @Test
    fun applicationStartsWithPreferencesAndEveryStoreSlice() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        assertTrue(app is WatersportsApplication)
        assertEquals(-1, WatersportsApplication.prefs.currentProperty)
        assertEquals(null, WatersportsApplication.prefs.token)
        assertNotNull(WatersportsApplication.exoDatabaseProvider)
        val state = store.state
        // Each property is read through Kotlin reflection and must be non-null, with its name as
        // the failure message. The count check makes a newly added slice fail this test until the
        // count is updated.
        AppState::class.memberProperties.forEach { assertNotNull(it.name, it.get(state)) }
        assertEquals(17, AppState::class.memberProperties.size)
    }
}
