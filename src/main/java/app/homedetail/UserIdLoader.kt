/*
 * Runs one of two suspend steps against the detail view model; the constructor picks which one.
 */
package app.homedetail

import com.dalmeren.phantombox.screens.homeDetail.HomeDetailViewModel
import kotlinx.coroutines.delay

// Mode 0 compares the step with the current scale; mode 1 reloads the detail and the stored user id.
class UserIdLoader private constructor(private val mode: Int, private val step: Int, private val viewModel: HomeDetailViewModel) {

    constructor(viewModel: HomeDetailViewModel, step: Int) : this(0, step, viewModel)

    constructor(viewModel: HomeDetailViewModel) : this(1, 0, viewModel)

    suspend fun run() {
        when (mode) {
            0 -> {
                // With step 3 and scale 2.5, 3.0 >= 2.5 sets expanded to true, while step 2 would
                // set it to false.
                viewModel.expanded.value = step.toFloat() >= viewModel.scaleFlow.value
            }
            else -> {
                // The wait comes before both the reload and the read.
                delay(500L)
                viewModel.loadDetailById(viewModel.titleFlow.value)
                // If userId is missing, description is left unchanged.
                viewModel.homeDetailRepository.storage.getString("userId")?.let { viewModel.description.value = it }
            }
        }
    }
}
