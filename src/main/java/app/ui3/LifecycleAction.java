package app.ui3;
// Library code R8 merged in: the lifecycle observers of the emoji library's initializer (load after the first resume) and of a recycler-view helper, on renamed lifecycle and view members; the served libraries run their own, and the app never builds this copy, so the original lines stay unchanged in these comments.

/*
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.emoji2.text.EmojiCompatInitializer;
import androidx.recyclerview.widget.RecyclerView;

import app.overlay.PostponedAction;
import handlers.MainHandlerProvider;

import java.util.WeakHashMap;

*/
/**
 * Lifecycle observer for two targets: kind 0 holds a RecyclerView and kind 1 an
 * EmojiCompatInitializer. Callbacks without a switch do nothing for either kind.
 */
/*
public final class LifecycleAction implements androidx.lifecycle.Com2_2 {
    public final int kind;
    public final androidx.lifecycle.com4_2 owner;
    public final Object target;

    public LifecycleAction(EmojiCompatInitializer emojiCompatInitializer, androidx.lifecycle.com4_2 lifecycleOwner) {
        kind = 1;
        this.target = emojiCompatInitializer;
        this.owner = lifecycleOwner;
    }

    public LifecycleAction(androidx.lifecycle.com4_2 lifecycle, RecyclerView recyclerView) {
        kind = 0;
        this.owner = lifecycle;
        this.target = recyclerView;
    }

    @Override
    public final void import_(androidx.lifecycle.COM4_2 source) {
        int i = kind;
    }

    @Override
    public final void onDestroy(androidx.lifecycle.COM4_2 source) {
        // Only kind 0 acts on destroy; kind 1 ignores it.
        switch (kind) {
            case 0:
                owner.default__2(this);
                WeakHashMap weakHashMap = androidx.core.view.cOM6_2.throws_;
                RecyclerView view = (RecyclerView) target;
                androidx.core.view.CoM5.continue_(view, null);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onStart(androidx.lifecycle.COM4_2 source) {
        int i = kind;
    }

    @Override
    public final void onStop(androidx.lifecycle.COM4_2 source) {
        int i = kind;
    }

    @Override
    public final void volatile_(androidx.lifecycle.COM4_2 source) {
        int i = kind;
    }

    @Override
    public final void super_(androidx.lifecycle.COM4_2 source) {
        // Only kind 1 acts here; kind 0 breaks out and does nothing.
        switch (kind) {
            case 0:
                break;
            default:
                EmojiCompatInitializer emojiCompatInitializer = (EmojiCompatInitializer) target;
                // getClass() throws NullPointerException here if target is null.
                emojiCompatInitializer.getClass();
                android.os.Handler handler;
                // API 28 and up take the handler from MainHandlerProvider; older versions build a
                // Handler on the main looper.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = MainHandlerProvider.create(Looper.getMainLooper());
                } else {
                    handler = new Handler(Looper.getMainLooper());
                }
                // PostponedAction(5) runs 500 ms after this callback.
                handler.postDelayed(new PostponedAction(5), 500);
                owner.default__2(this);
                return;
        }
    }
}

*/