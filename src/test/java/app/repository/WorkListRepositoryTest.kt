/*
 * Checks that WorkListRepository, fed by MockWorksFetcher, returns a cumulative list for the
 * requested page, and that each work's id, author, image and author image come through.
 * runBlocking lets the suspending fetch run on the test thread.
 */
package app.repository

import android.app.Application
import app.rpc.MockWorksFetcher
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WorkListRepositoryTest {
    @Test
    fun worksPageIsCumulativeAndCarriesEachWorksFields() = runBlocking {
        val works = WorkListRepository(MockWorksFetcher()).fetchWorks(page = 2, pageSize = 4)

        // Page 2 of 4 ends at entry 8 and starts again from the first entry, numbered for page 2.
        assertEquals(8, works.size)
        assertEquals("5", works[0].id)
        assertEquals("幻想作家", works[0].author)
        assertEquals("https://picsum.photos/312/555?random=5", works[0].image)
        assertEquals("https://picsum.photos/50/50?random=5", works[0].authorImage)
    }
}
