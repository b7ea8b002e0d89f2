/*
 * Runs one of two suspend jobs against the shared HomeViewModel state: mode 0 sends interest
 * preferences through the view model's repository, and any other mode reloads the current chat
 * page. Chat loading rebuilds dialogue items from the fetched messages, keeps the page's last
 * local item when the history lacks it, and passes the list to replaceItems. onSuccess runs only
 * when the chosen job completes without throwing.
 */
package app.home

import com.dalmeren.phantombox.screens.home.HomeViewModel

class HomeChatLoader(
    private val mode: Int,
    private val viewModel: HomeViewModel,
    private val onSuccess: () -> Unit
) {
    suspend operator fun invoke() {
        if (mode == 0) {
            updatePreferences()
        } else {
            loadChat()
        }
    }

    private suspend fun updatePreferences() {
        try {
            // Step 0 sends age range and gender with an empty preference list, step 1 sends only
            // the preference list with null age and gender, and any other step sends nulls and an
            // empty list.
            val ageRange =
                if (viewModel.uiState.currentStep == 0) viewModel.uiState.interestAgeRange else null
            val identity =
                if (viewModel.uiState.currentStep == 0) viewModel.uiState.interestGender else null
            val preferences =
                if (viewModel.uiState.currentStep == 1) viewModel.uiState.interestPreferenceList else emptyList()

            // A false result skips onSuccess just as an exception does.
            val success =
                viewModel.repository.updateUserPreferences(ageRange, preferences, identity)
            if (success) {
                onSuccess()
            }
        } catch (e: Exception) {
            // Errors are silently ignored
        }
    }

    private suspend fun loadChat() {
        // 1. Show loading state
        viewModel.uiState = viewModel.uiState.copy(
            isLoading = true
        )

        try {
            // A null or empty message list skips the rebuild, but loading is still cleared and
            // onSuccess still runs.
            val historyResponse = viewModel.repository.homeApi.findChatHistory(viewModel.getCurrentParentId())

            // 2. Parse Data
            if (historyResponse != null && historyResponse.messageList.isNotEmpty()) {
                // When currentNum is past the end of pageItems the page is null, so no
                // introduction matches and no local item is kept.
                val currentIndex = viewModel.uiState.currentNum
                val newItems = viewModel.uiState.pageItems.toMutableList()

                val existingPage = newItems.getOrNull(currentIndex)
                val lastExistingItem = existingPage?.dialogueContentItems?.lastOrNull()

                // With no local item both parts are empty strings, which the merge below treats as
                // having no draft.
                val historyLastContent = lastExistingItem?.let {
                    Pair(it.allContent, it.imageUrl)
                } ?: Pair("", "")

                val processedHistoryList = mutableListOf<DialogueContentUiState>()

                // Any role other than "user" is shown on the left, and only a first, non-blank
                // message equal to the page's introduction is marked as the introduction.
                historyResponse.messageList.forEachIndexed { index, message ->
                    val isAssistant = message.role != "user"
                    // Only the first message can be the page's introduction
                    val isIntroduction = index == 0 && message.content.isNotBlank() &&
                        message.content == (existingPage?.introduction ?: "")

                    // 1. 多模态
                    val imageList = message.userInputMultiContent

                    // Multi-part input uses its text parts joined by spaces as content and the
                    // first image part with a URL as imageUrl, so a list with no text parts gives
                    // empty content.
                    if (imageList != null) {
                        val userContent =
                            imageList.filter { it.type == "text" }
                                .mapNotNull { it.text }.joinToString(" ")

                        val imageUrl = imageList.filter { it.type == "image_url" }.firstNotNullOfOrNull {
                            it.image?.url
                        } ?: ""

                        val chatItem = DialogueContentUiState(
                            id = message.id,
                            name = viewModel.getCurrentTitle(),
                            content = userContent,
                            isLeft = isAssistant,
                            isIntroduction = isIntroduction,
                            allContent = userContent,
                            imageUrl = imageUrl
                        )
                        processedHistoryList.add(chatItem)
                    } else {
                        val chatItem = DialogueContentUiState(
                            id = message.id,
                            name = viewModel.getCurrentTitle(),
                            content = message.content,
                            isLeft = isAssistant,
                            isIntroduction = isIntroduction,
                            allContent = message.content,
                            imageUrl = ""
                        )
                        processedHistoryList.add(chatItem)
                    }

                }

                // 4. Merge Logic
                // Check if the history already contains the "draft" content we had
                val isDraftEmpty =
                    historyLastContent.first.isEmpty() && historyLastContent.second.isEmpty()

                if (!isDraftEmpty) {
                    // A local item ("hi", "") is dropped when the history holds ("hi", ""), while
                    // a local item ("hi", "a.png") with no matching history item is appended at
                    // the end.
                    val isPrefixFound = processedHistoryList.any {
                        it.allContent == historyLastContent.first && it.imageUrl == historyLastContent.second
                    }
                    if (!isPrefixFound && lastExistingItem != null) {
                        processedHistoryList.add(lastExistingItem)
                    }
                }

                // Update List
                viewModel.replaceItems(processedHistoryList)
            }

            // 5. Stop Loading & notify caller
            viewModel.uiState = viewModel.uiState.copy(
                isLoading = false
            )
            onSuccess.invoke()

        } catch (e: Exception) {
            // On failure loading is cleared but onSuccess is not called.
            viewModel.uiState = viewModel.uiState.copy(
                isLoading = false
            )
        }
    }
}
