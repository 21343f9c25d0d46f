package dispatch

import android.content.Intent
import android.content.IntentSender
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
// Library kinds that R8 merged into this task (activity results, WorkManager's multiprocess
// worker, an ad placer, a custom tabs callback): the app never builds them and they can't
// compile here, so their imports stay unchanged in these comments.
/*
import androidx.work.multiprocess.IWorkManagerImplCallback
import androidx.work.multiprocess.ListenableWorkerImpl
*/
import app.bloodoxygen.ActionRunnable
import app.chart.ChartAdapter
import app.dialog2.EditorBottomSheet
import app.dialog2.LabelHolder
import app.dialog2.OptionListAdapter
import app.dialog2.OptionViewHolder
import app.ui3.FontLoader
/*
import auth.AuthKeyViewModel
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
*/
import hu.selronia.quatedex.model.WatchFaceModel
import java.io.Serializable
/*
import kotlinx.coroutines.COm8
import registry.CallbackEntry
import results.ListenerRegistry
*/
import watchface.SectionGroup

/**
 * taskType selects which branch of run() casts target and payload. Each branch assumes the
 * matching types, so a mismatched pairing throws ClassCastException.
 */
class DispatchTask(
    val target: Any?,
    val index: Int,
    val taskType: Int,
    val payload: Any?
) : Runnable {

    /**
     * Builds the type-6 task, which loads a preview for the option at position and posts it to
     * holder's row.
     */
    constructor(adapter: OptionListAdapter, holder: LabelHolder, position: Int) : this(
        target = adapter,
        index = position,
        taskType = 6,
        payload = holder
    )

    override fun run() {
        when (taskType) {
            // Kinds 0 to 5 are library code the app never builds (see the imports); original
            // lines kept.
            /*
            0 -> {
                (target as ResultForwarder).listener.deliverResult(
                    index,
                    payload as java.io.Serializable
                )
            }

            1 -> {
                dispatchActivityResult(
                    target as androidx.activity.COm2_2,
                    index,
                    (payload as ListenerRegistry).value as java.io.Serializable
                )
            }

            2 -> {
                // The intent carries the IntentSender failure under the contract's exception
                // extra. It is dispatched with result code 0, the value of
                // Activity.RESULT_CANCELED.
                val intent = Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                    .putExtra(
                        "androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                        payload as IntentSender.SendIntentException
                    )
                (target as androidx.activity.COm2_2).dispatchResult(
                    index,
                    0,
                    intent
                )
            }

            3 -> {
                ListenableWorkerImpl.throw_(
                    target as COm8,
                    index,
                    payload as IWorkManagerImplCallback
                )
            }

            4 -> {
                MaxAdPlacer.default__2(
                    target as MaxAdPlacer,
                    index,
                    payload as Collection<
                            *>
                )
            }

            5 -> {
                val auth = target as AuthKeyViewModel
                val bundle = payload as Bundle
                auth.onGreatestScrollPercentageIncreased(index, bundle)
            }

            */
            6 -> {
                val adapter = target as OptionListAdapter
                val holder = payload as LabelHolder
                // The row or the fragment reference can be gone by the time this runs; either case
                // ends the task without work.
                if (holder.rowLayout == null) return
                val fragmentRef = adapter.contextRef ?: return
                val editorSheet = fragmentRef.get() as EditorBottomSheet? ?: return
                val context = editorSheet.context
                val group = adapter.extra as WatchFaceModel
                val drawable = FontLoader.loadPreview(
                    context,
                    group,
                    adapter.values[index],
                    SectionGroup.characterSection
                ).drawable as AnimationDrawable
                val row = holder.rowLayout
                if (row != null) {
                    // The view is touched only inside the posted runnable, so it runs on the row's
                    // thread rather than this one.
                    row.post(com.applovin.impl.sdk.network.Com1_2(adapter, drawable, holder, 22))
                }
            }

            else -> {
                val adapter = target as ChartAdapter
                // Without chartSettings or a live fragment there is nothing to style, so the task
                // exits.
                if (adapter.chartSettings == null) {
                    return
                }
                val fragmentRef = adapter.fragmentRef
                if (fragmentRef == null || fragmentRef.get() == null) {
                    return
                }
                val fontName = (adapter.chartSettings as Array<String>)[index]
                // The font bytes are looked up by name and may be null when the map has no entry
                // for it.
                val typeface = FontLoader.createTypeface(
                    fontName,
                    (adapter.calendar as Map<*, *>)[fontName] as ByteArray?
                )
                val viewHolder = payload as OptionViewHolder
                viewHolder.subtitleView.post(ActionRunnable(2, viewHolder, typeface))
            }
        }
    }

    // The activity-result dispatch of kind 1 (library code): original lines kept.
    /*
    companion object {
        fun dispatchActivityResult(
            activity: androidx.activity.COm2_2,
            requestCode: Int,
            data: java.io.Serializable
        ) {
            // An unknown request code is ignored.
            val request = activity.requestCodeToKey[requestCode] as String? ?: return
            val callbackTopic = activity.keyToCallback[request] as CallbackEntry?
            if (callbackTopic?.callback == null) {
                activity.pendingResults.remove(request)
                activity.parsedPendingResults[request] = data
                return
            }
            val callback = callbackTopic.callback
            // Removing the key from launchedKeys means each launch delivers at most one result; a
            // repeat or unlaunched key is dropped.
            if (activity.launchedKeys.remove(request)) {
                callback.onResult(data)
            }
        }
    }
    */
}
