package hu.selronia.quatedex.ui.watch_face;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.ads.BaseViewModel;
import app.ui3.FloatArrayJsonConverter;
import app.ui3.FloatTypeAdapter;
import app.ui3.FontLoader;
import app.ui3.IntArrayAdapter;
import app.ui3.IntegerJsonConverter;
import app.ui3.MapConverter;
import app.ui3.SetAdapterFactory;
import app.ui3.ValueTypeAdapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import hu.selronia.quatedex.model.WatchFaceModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import watchface.FontFamily;

/** The watch-face editor's view model: the edited model, its selected elements and the name it is saved under. */
public class WatchFaceViewModel4 extends BaseViewModel {

    public static final int ACTION_OPEN_FONT = 1;
    public static final int ACTION_NEW_FOLDER = 2;

    /** The one edited model, under the names its screens read it by. */
    public final MutableLiveData<WatchFaceModel> watchFaceModelLive = new MutableLiveData<>();
    public final MutableLiveData<WatchFaceModel> watchFaceModel = watchFaceModelLive;
    public final MutableLiveData<WatchFaceModel> currentModel = watchFaceModelLive;
    public final MutableLiveData<WatchFaceModel> modelData = watchFaceModelLive;
    public final MutableLiveData<WatchFaceModel> watchFace = watchFaceModelLive;
    public final MutableLiveData<WatchFaceModel> modelHolder = watchFaceModelLive;
    public final MutableLiveData<WatchFaceModel> modelLiveData = watchFaceModelLive;
    public final MutableLiveData<WatchFaceModel> faceModel = watchFaceModelLive;
    /** The selected elements, likewise under each of their names. */
    public final MutableLiveData<WatchFaceSet> elementSetLive = new MutableLiveData<>(new WatchFaceSet());
    public final MutableLiveData<WatchFaceSet> selectionData = elementSetLive;
    public final MutableLiveData<WatchFaceSet> selectionHolder = elementSetLive;
    public final MutableLiveData<WatchFaceSet> selectedElements = elementSetLive;
    public final MutableLiveData<WatchFaceSet> selection = elementSetLive;
    public final MutableLiveData<WatchFaceSet> watchFaceSet = elementSetLive;
    public final MutableLiveData<Boolean> multiSelect = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData<Boolean> highlightData = new MutableLiveData<>(Boolean.FALSE);
    /** The editor's selection-mode flag under the name its observer (kind 2) reads it by: true keeps one element. */
    public final MutableLiveData<Boolean> deviceTypeLive = highlightData;
    public final MutableLiveData<String> nameText = new MutableLiveData<>("");
    public final MutableLiveData<Boolean> previewEnabled = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData<String> originalName = new MutableLiveData<>();
    public final MutableLiveData<String> originalFileName = new MutableLiveData<>();
    /** The name field's text under the name its binding (PagerScreenBinding) reads and writes it by. */
    public final MutableLiveData<String> searchQuery = nameText;
    public final MutableLiveData<Integer> action = new MutableLiveData<>();

    public WatchFaceViewModel4(@NonNull Application application) {
        super(application);
    }

    /** True once the edited face is loaded. */
    public final boolean isReady() {
        return watchFaceModelLive.getValue() != null;
    }

    /** Reads the face named by the editor's arguments: a saved file or a bundled asset, else a new face. */
    public final void loadFromArguments(Bundle args) {
        if (args == null) {
            return;
        }
        WatchFaceEditMainFragmentArgs editArgs = WatchFaceEditMainFragmentArgs.fromBundle(args);
        originalFileName.setValue(editArgs.getFileName());
        originalName.setValue(editArgs.getAssetName());
        if (watchFaceModelLive.getValue() == null) {
            String name = editArgs.getFileName() != null ? editArgs.getFileName() : editArgs.getAssetName();
            nameText.setValue(name == null ? "" : new File(name).getName().replaceFirst("\\.tbwf$", ""));
            watchFaceModelLive.setValue(loadWatchFaceModel());
            elementSetLive.setValue(new WatchFaceSet());
        }
    }

    /** The face as it is stored, read again from its file or asset; a new face when there is none. */
    public final WatchFaceModel loadWatchFaceModel() {
        String fileName = originalFileName.getValue();
        String assetName = originalName.getValue();
        try {
            if (fileName != null) {
                try (InputStream in = new FileInputStream(new File(FontLoader.getWatchFaceDir(), fileName))) {
                    return read(in);
                }
            }
            if (assetName != null) {
                try (InputStream in = getApplication().getAssets().open(assetName)) {
                    return read(in);
                }
            }
        } catch (IOException e) {
            ((core.ErrorReporter) core.ErrorReporterProvider.getErrorReporter()).report("WatchFaceManager.loadWatchFaceModel()", e);
        }
        return new WatchFaceModel();
    }

    /** The stored face, to be compared with the edited one. */
    public final WatchFaceModel buildModel() {
        return loadWatchFaceModel();
    }

    /** The first zip entry is the model's JSON (Expose fields only), the others its resources. */
    public static WatchFaceModel read(InputStream in) throws IOException {
        Gson gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .registerTypeAdapter(Map.class, new MapConverter())
                .registerTypeAdapter(Set.class, new SetAdapterFactory())
                .registerTypeAdapter(Integer.class, new IntegerJsonConverter())
                .registerTypeAdapter(Float.class, new FloatTypeAdapter())
                .registerTypeAdapter(int[].class, new IntArrayAdapter())
                .registerTypeAdapter(float[].class, new FloatArrayJsonConverter())
                .registerTypeAdapter(FontFamily.class, new ValueTypeAdapter())
                .create();
        WatchFaceModel model = null;
        ZipInputStream zip = new ZipInputStream(in);
        for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n = zip.read(buffer); n > 0; n = zip.read(buffer)) {
                bytes.write(buffer, 0, n);
            }
            if (model == null) {
                model = gson.fromJson(new InputStreamReader(new java.io.ByteArrayInputStream(bytes.toByteArray())), WatchFaceModel.class);
            } else {
                model.putResource(entry.getName(), bytes.toByteArray());
            }
        }
        if (model == null) {
            throw new IOException("no watch face in the archive");
        }
        // Neither an element's type nor its resources' kind is stored: each takes its key's, its slot's.
        for (Map.Entry<watchface.ElementType, watchface.TextElement> entry : model.getElements().entrySet()) {
            watchface.TextElement element = entry.getValue();
            element.setWatchFaceElementTypeIfAbsent(entry.getKey());
            if (element.getResourceCharacter() != null) element.getResourceCharacter().setResourceTypeIfAbsent(watchface.ResourceKind.resourceCharacter);
            if (element.getResourceIcon() != null) element.getResourceIcon().setResourceTypeIfAbsent(watchface.ResourceKind.resourceIcon);
            if (element.getResourceImage() != null) element.getResourceImage().setResourceTypeIfAbsent(watchface.ResourceKind.resourceImage);
        }
        return model;
    }
}
