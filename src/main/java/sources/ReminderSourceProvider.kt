package sources

import androidx.paging.PagingSource
import androidx.paging.PagingState
import hu.selronia.quatedex.db.ReminderEntity
import hu.selronia.quatedex.ui.reminder.ReminderFragment

/**
 * The reminder list's paging source factory (kind 7 is the reminder list's): each source it makes
 * pages over the reminders that the screen's view model holds now (enabled first, then by start
 * time), in one page. The list builds a new pager, and so a new source, whenever they change.
 */
class ReminderSourceProvider(val fragment: ReminderFragment, val kind: Int) :
    () -> PagingSource<Int, ReminderEntity> {

    override fun invoke(): PagingSource<Int, ReminderEntity> = object : PagingSource<Int, ReminderEntity>() {
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ReminderEntity> =
            LoadResult.Page(fragment.viewModel?.reminders?.value.orEmpty(), null, null)

        override fun getRefreshKey(state: PagingState<Int, ReminderEntity>): Int? = null
    }
}
