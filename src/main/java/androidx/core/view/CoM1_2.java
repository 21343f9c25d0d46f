package androidx.core.view;

import android.content.ClipData;
import android.view.ContentInfo;

/** Read access to a platform ContentInfo (API 31+): its clip, the ContentInfo itself, source, flags. */
public interface CoM1_2 {
    ClipData finally_();

    ContentInfo interface_();

    int instanceof_();

    int volatile_();
}
