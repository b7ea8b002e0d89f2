/*
 * Loads one more page into the list state of one of five screen view models and runs as a
 * coroutine body. invoke casts the stored view model to the type that kind implies and hands it to
 * the matching loader. The voice-file, voice and music loaders mark a load with an isLoadingMore
 * flag, which they set and clear through compareAndSet retry loops. The drafts and works loaders
 * instead move currentPage forward before the request and move it back on failure. Each loader
 * works out the next page number from the current state, fetches it, and then either replaces or
 * extends the list.
 */
package app.ixdarix

import androidx.lifecycle.ViewModel
import com.dalmeren.phantombox.model.ListParams
import com.dalmeren.phantombox.model.WorkInfo
import com.dalmeren.phantombox.screens.backgroundMusic.BackgroundMusicViewModel
import com.dalmeren.phantombox.screens.ixdaRix.IxdaRixViewModel
import com.dalmeren.phantombox.screens.my.DraftsViewModel
import com.dalmeren.phantombox.screens.my.MyViewModel
import com.dalmeren.phantombox.screens.selectVoice.SelectVoiceViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that loads the next page of a view model's paged list; [kind] picks the view model.
 * Errors are swallowed; where the state has a loading flag it is cleared again.
 */
class LoadMoreLambda(
    private val kind: Int,
    private val vm: ViewModel,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Kinds 0 to 3 map to their own loaders, and any other value, negatives included, goes to the
     * music loader; a view model of another type makes the cast throw ClassCastException.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> loadMoreVoiceFiles(vm as IxdaRixViewModel)
            1 -> loadMoreDrafts(vm as DraftsViewModel)
            2 -> loadMoreWorks(vm as MyViewModel)
            3 -> loadMoreVoices(vm as SelectVoiceViewModel)
            else -> loadMoreMusic(vm as BackgroundMusicViewModel)
        }
    }

    /** IxdaRixViewModel: paged voice files */
    private suspend fun loadMoreVoiceFiles(m: IxdaRixViewModel) {
        // Returns early once a short page has turned hasMore false, or while a load is still
        // running, so repeated calls do not fetch the same page in parallel.
        if (!m.mutableVoiceFiles.value.hasMore || m.mutableVoiceFiles.value.isLoadingMore) return

        // Re-reads the state and retries until no other writer changed it between the read and the
        // swap, so concurrent edits to other fields are kept.
        while (true) {
            val prev = m.mutableVoiceFiles.value
            if (m.mutableVoiceFiles.compareAndSet(prev, prev.copy(isLoadingMore = true))) break
        }
        try {
            // An empty list always restarts at page 1, whatever currentPage says; with items
            // loaded and currentPage 3, the request is for page 4.
            val nextPage = if (m.mutableVoiceFiles.value.voiceFiles.isEmpty())
                1 else m.mutableVoiceFiles.value.currentPage + 1
            val loaded = m.fetchVoiceFiles(nextPage, m.selectedTab.value.toInt())
            while (true) {
                val prevState = m.mutableVoiceFiles.value
                // Page 1 replaces the list and later pages append to it; hasMore stays true only
                // for a full page, e.g. with pageSize 20, 20 items keep it true while 12 make it
                // false.
                if (m.mutableVoiceFiles.compareAndSet(
                        prevState,
                        prevState.copy(
                            voiceFiles = if (nextPage == 1) loaded else prevState.voiceFiles + loaded,
                            hasMore = loaded.size >= m.pageSize,
                            currentPage = nextPage,
                            isLoadingMore = false
                        )
                    )
                ) break
            }
        } catch (e: Exception) {
            // Only the flag is cleared; currentPage and the list stay as they were, so the next
            // call asks for the same page again.
            while (true) {
                val prev = m.mutableVoiceFiles.value
                if (m.mutableVoiceFiles.compareAndSet(prev, prev.copy(isLoadingMore = false))) break
            }
        }
    }

    /** DraftsViewModel: paged drafts list */
    private suspend fun loadMoreDrafts(draftsViewModel: DraftsViewModel) {
        // hasNext is the only gate here, because this loader has no loading flag.
        if (!draftsViewModel.mutableState.value.hasNext) return

        val state = draftsViewModel.mutableState
        val nextPage = state.value.currentPage + 1
        // The page is advanced first because the skip below is computed from it.
        state.value = state.value.copy(currentPage = nextPage)

        try {
            // skip is a zero-based offset: page 1 gives skip 0, and page 3 with pageSize 10 gives
            // skip 20 and take 10.
            val skip = (nextPage - 1) * state.value.pageSize
            val take = state.value.pageSize
            val request = ListParams(skip = skip, take = take)
            val response = draftsViewModel.repository.api.fetchDraftPage(request)
            // A null response or a null list counts as no items.
            val list =
                if (nextPage == 1) response?.list ?: emptyList() else state.value.workInfoList + (response?.list
                    ?: emptyList())
            // A null response also sets hasNext false and workNumber 0, which stops any further
            // loads.
            state.value = state.value.copy(
                workInfoList = list,
                hasNext = response?.hasNext ?: false,
                workNumber = response?.total ?: 0,
            )
        } catch (e: Exception) {
            // Puts the page number back so a retry asks for the same page; the list is left
            // unchanged.
            state.value = state.value.copy(currentPage = nextPage - 1)
        }
    }

    /** MyViewModel: paged works list for a member, prepends a drafts entry on the first page */
    private suspend fun loadMoreWorks(myViewModel: MyViewModel) {
        if (!myViewModel.mutableState.value.hasNext) return

        val state = myViewModel.mutableState
        val nextPage = state.value.currentPage + 1
        state.value = state.value.copy(currentPage = nextPage)

        try {
            val skip = (nextPage - 1) * state.value.pageSize
            val take = state.value.pageSize
            val memberId = state.value.memberId
            val request = ListParams(skip = skip, take = take, id = memberId)
            // Same fetch method as the drafts loader, but it passes a method-name string and the
            // member id in ListParams.
            val response = myViewModel.repository.api.fetchDraftPage(request, "MyJsonRpcApi.GetMyWorks")
            var list =
                if (nextPage == 1) response?.list ?: emptyList() else state.value.workInfoList + (response?.list
                    ?: emptyList())
            // The blank WorkInfo is inserted only on page 1, and later pages append behind it, so
            // it stays first; with 2 drafts and 10 works the list holds 11 entries.
            if (state.value.userInfo.isSelf) {
                if (nextPage == 1 && (response?.draftCount ?: 0) > 0) {
                    list = listOf(WorkInfo()) + list
                }
            }

            // workNumber comes from the response total, so it does not count the inserted entry.
            state.value = state.value.copy(
                workInfoList = list,
                workNumber = response?.total ?: 0,
                hasNext = response?.hasNext ?: false,
                draftCount = response?.draftCount ?: 0,
            )
        } catch (e: Exception) {
            state.value = state.value.copy(currentPage = nextPage - 1)
        }
    }

    /** SelectVoiceViewModel: paged voice list */
    private suspend fun loadMoreVoices(selectVoiceViewModel: SelectVoiceViewModel) {
        // Same guard as the voice-file loader: no more pages, or a load already running, means
        // nothing to do.
        if (!selectVoiceViewModel.voiceListState.value.hasMore || selectVoiceViewModel.voiceListState.value.isLoadingMore) return

        while (true) {
            val prev = selectVoiceViewModel.voiceListState.value
            if (selectVoiceViewModel.voiceListState.compareAndSet(
                    prev,
                    prev.copy(isLoadingMore = true)
                )
            ) break
        }
        try {
            // Same page rule as the voice-file loader: an empty list restarts at 1.
            val nextPage = if (selectVoiceViewModel.voiceListState.value.voiceFiles.isEmpty()) 1
            else selectVoiceViewModel.voiceListState.value.currentPage + 1
            val loaded =
                SelectVoiceViewModel.loadVoicePage(selectVoiceViewModel, nextPage, selectVoiceViewModel.pageIndex.value.toInt())
            while (true) {
                val state = selectVoiceViewModel.voiceListState.value
                if (selectVoiceViewModel.voiceListState.compareAndSet(
                        state,
                        state.copy(
                            voiceFiles = if (nextPage == 1) loaded else state.voiceFiles + loaded,
                            hasMore = loaded.size >= selectVoiceViewModel.pageSize,
                            currentPage = nextPage,
                            isLoadingMore = false
                        )
                    )
                ) break
            }
        } catch (e: Exception) {
            while (true) {
                val prev = selectVoiceViewModel.voiceListState.value
                if (selectVoiceViewModel.voiceListState.compareAndSet(
                        prev,
                        prev.copy(isLoadingMore = false)
                    )
                ) break
            }
        }
    }

    /** BackgroundMusicViewModel: paged music list */
    private suspend fun loadMoreMusic(backgroundMusicViewModel: BackgroundMusicViewModel) {
        // Unlike the other flag-based loaders, this one checks neither hasMore nor isLoadingMore
        // before it starts.
        while (true) {
            val prev = backgroundMusicViewModel.mutableState.value
            if (backgroundMusicViewModel.mutableState.compareAndSet(prev, prev.copy(isLoadingMore = true)))
                break
        }
        try {
            // There is no empty-list restart: the page is always currentPage + 1, and the results
            // always append.
            val nextPage = backgroundMusicViewModel.mutableState.value.currentPage + 1
            val loaded =
                BackgroundMusicViewModel.loadPage(backgroundMusicViewModel, nextPage, backgroundMusicViewModel.page.value.toInt())
            while (true) {
                val prev = backgroundMusicViewModel.mutableState.value
                if (backgroundMusicViewModel.mutableState.compareAndSet(
                        prev,
                        prev.copy(
                            musicFiles = prev.musicFiles + loaded,
                            hasMore = loaded.size >= backgroundMusicViewModel.pageSize,
                            currentPage = nextPage,
                            isLoadingMore = false
                        )
                    )
                ) break
            }
        } catch (e: Exception) {
            // On failure only the flag is cleared, and currentPage keeps its old value.
            while (true) {
                val prev = backgroundMusicViewModel.mutableState.value
                if (backgroundMusicViewModel.mutableState.compareAndSet(
                        prev,
                        prev.copy(isLoadingMore = false)
                    )
                ) break
            }
        }
    }
}
