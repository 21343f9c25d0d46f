/*
 * Sends a click on one of the watch-face editor's controls to an action picked by the integer code
 * given at construction. Each action works on the held fragment's selection, its watch-face model,
 * its view binding and its parent fragment manager. Some codes open number-picker, icon-list or
 * list dialogs aimed back at the fragment with a request code. Others edit the selected elements
 * directly and then refresh the fragment's list, chips and previews, and one starts an image
 * picker for a result. The class keeps no state beyond its two final fields, so each instance
 * always performs the same action.
 */
package hu.selronia.quatedex.ui.watch_face;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupMenu;

import app.core2.AppComponent;
import app.core2.SharedHolder;
import app.dialog2.EditorBottomSheet;
import app.dialog2.IconListSheet;
import app.dialog2.MapListDialog;
import app.dialog2.NumberPickerSheet;
import app.dialog2.WatchFaceListDialog;
import app.chart.MenuItemClickListener;
import app.ui3.FontLoader;
import watchface.CustomResource;
import watchface.ElementType;
import watchface.TextElement;
import watchface.WatchFaceElement;

import hu.selronia.quatedex.model.WatchFaceColor;
import hu.selronia.quatedex.model.WatchFaceModel;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A click listener whose behaviour is fixed by its action code; codes 0 to 12 have their own
 * branches, and any other value falls to the default number picker.
 */
public final class WatchFaceEditClickListener2 implements View.OnClickListener {

    /**
     * Branch selector read on every click; codes 2, 4, 5 and 6 share the same touch-press
     * forwarding.
     */
    public final int action;

    /**
     * Fragment whose view model, binding, device and fragment manager every branch reads and
     * updates.
     */
    public final WatchFaceEditFragment fragment;

    public WatchFaceEditClickListener2(WatchFaceEditFragment watchFaceEditFragment, int i) {
        this.action = i;
        this.fragment = watchFaceEditFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Empty fallback for the selected value sent to the list dialogs in cases 11 and 12 when
        // the selection has no common name or label.
        String original = "";
        WatchFaceEditFragment watchFaceEditFragment = this.fragment;
        switch (this.action) {
            case 0:
                // The picker opens only when isNotShown returns true for the parent fragment
                // manager; otherwise the click does nothing.
                if (EditorBottomSheet.isNotShown(watchFaceEditFragment.getParentFragmentManager())) {
                    // Converts the selection's shadow value to pixels for the device screen size,
                    // giving the picker's starting value.
                    int fsLogger = FontLoader.toPixels(watchFaceEditFragment.watchDevice.getScreenSize(), ((WatchFaceSet) watchFaceEditFragment.viewModel.selection.getValue()).getShadow());
                    // When the converted value is exactly zero, the start falls back to the pixel
                    // size for 0.1, so the picker never opens at zero.
                    if (Float.compare(fsLogger, 0.0f) == 0) {
                        fsLogger = FontLoader.toPixels(watchFaceEditFragment.watchDevice.getScreenSize(), 0.1f);
                    }
                    // Number picker with code 6, bounded by the pixel sizes for 0.05 and 1.0 and
                    // starting at the value worked out above.
                    EditorBottomSheet editorBottomSheet = NumberPickerSheet.newInstance(watchFaceEditFragment, 6, watchFaceEditFragment.getString(2132018321), FontLoader.toPixels(watchFaceEditFragment.watchDevice.getScreenSize(), 0.05f), FontLoader.toPixels(watchFaceEditFragment.watchDevice.getScreenSize(), 1.0f), fsLogger, null);
                    editorBottomSheet.setTitleImage(2131231179);
                    editorBottomSheet.showSafely(watchFaceEditFragment.getParentFragmentManager());
                    return;
                }
                return;
            case 1:
                // The popup is anchored to the binding's menu anchor view, and its item clicks go
                // to a MenuItemClickListener built with the fragment and code 4.
                PopupMenu popupMenu = new PopupMenu(watchFaceEditFragment.getContext(), watchFaceEditFragment.binding.menuAnchor);
                popupMenu.inflate(2131689519);
                popupMenu.setOnMenuItemClickListener(new MenuItemClickListener(watchFaceEditFragment, 4));
                popupMenu.show();
                return;
            case 2:
                // Hands the clicked view to the fragment's touch handling with false; cases 4, 5
                // and 6 do the same.
                watchFaceEditFragment.onTouchPressed(view, false);
                return;
            case 3:
                if (EditorBottomSheet.isNotShown(watchFaceEditFragment.getParentFragmentManager())) {
                    // Unlike case 0 there is no zero fallback here, because the range below
                    // includes zero as a valid offset.
                    int fsLogger2 = FontLoader.toPixels(watchFaceEditFragment.watchDevice.getScreenSize(), ((WatchFaceSet) watchFaceEditFragment.viewModel.selection.getValue()).getShadowOffset());
                    // Code 7 picker whose lower bound is the negated pixel size for 0.15 and whose
                    // upper bound is the size for 0.33, so offsets can go either way.
                    EditorBottomSheet editorBottomSheet2 = NumberPickerSheet.newInstance(watchFaceEditFragment, 7, watchFaceEditFragment.getString(2132018294), FontLoader.toPixels(watchFaceEditFragment.watchDevice.getScreenSize(), 0.15f) * -1, FontLoader.toPixels(watchFaceEditFragment.watchDevice.getScreenSize(), 0.33f), fsLogger2, null);
                    editorBottomSheet2.setTitleImage(2131231286);
                    editorBottomSheet2.showSafely(watchFaceEditFragment.getParentFragmentManager());
                    return;
                }
                return;
            case 4:
                watchFaceEditFragment.onTouchPressed(view, false);
                return;
            case 5:
                watchFaceEditFragment.onTouchPressed(view, false);
                return;
            case 6:
                watchFaceEditFragment.onTouchPressed(view, false);
                return;
            case 7:
                // Walks every element in the selection, not just the first, casting each one to
                // TextElement.
                Iterator it = ((WatchFaceSet) watchFaceEditFragment.viewModel.selection.getValue()).iterator();
                while (it.hasNext()) {
                    WatchFaceElement element = (TextElement) it.next();
                    // Only elements whose type supports colour and allows that colour to be
                    // removed are changed; the rest keep their colour.
                    if (element.getWatchFaceElementType().isColor() && element.getWatchFaceElementType().isColorRemovable()) {
                        element.setColor(WatchFaceColor.createSolidTransparent());
                        // The dial preview is redrawn once for each dial element found, inside the
                        // loop, before the list refresh below.
                        if (element.getWatchFaceElementType() == ElementType.dial) {
                            watchFaceEditFragment.updateDialPreview();
                        }
                    }
                }
                // After the loop the list is refreshed, and the colour chip is tinted with colour
                // value 0 and its close icon hidden to show that no colour is set.
                watchFaceEditFragment.refreshList();
                watchFaceEditFragment.binding.colorChip.setChipIconTint(ColorStateList.valueOf(0));
                watchFaceEditFragment.binding.colorChip.setCloseIconVisible(false);
                return;
            case 8:
                // Acts as a toggle on the first selected element. If it has an image, the image and
                // font are cleared and no picker opens. Otherwise the image picker is launched.
                TextElement element2 = ((WatchFaceSet) watchFaceEditFragment.viewModel.selection.getValue()).first();
                if (element2.getResourceImage() != null) {
                    element2.setResourceImage(null);
                    element2.setFont(null);
                    watchFaceEditFragment.refreshList();
                    watchFaceEditFragment.binding.invalidateAll();
                    return;
                }
                String[] strArr = {"image/png", "image/jpeg"};
                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                intent.addCategory("android.intent.category.OPENABLE");
                intent.setType("image/*");
                intent.putExtra("android.intent.extra.MIME_TYPES", strArr);
                try {
                    // First choice is the document picker, used only if the package manager
                    // resolves an activity for it; every path uses request code 1 so the fragment
                    // gets one result code.
                    if (intent.resolveActivity(watchFaceEditFragment.getContext().getPackageManager()) != null) {
                        watchFaceEditFragment.startActivityForResult(intent, 1);
                    } else {
                        // Second choice is a chooser wrapping a pick action on the external image
                        // media store, again checked with resolveActivity before starting.
                        Intent createChooser = Intent.createChooser(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), null);
                        if (createChooser.resolveActivity(watchFaceEditFragment.getContext().getPackageManager()) != null) {
                            watchFaceEditFragment.startActivityForResult(createChooser, 1);
                        } else {
                            // Last choice is a get-content chooser, started without a resolve
                            // check; if nothing can handle it, the catch below logs the exception
                            // and the click ends quietly.
                            Intent intent2 = new Intent("android.intent.action.GET_CONTENT");
                            intent2.addCategory("android.intent.category.OPENABLE");
                            intent2.setType("image/*");
                            intent2.putExtra("android.intent.extra.MIME_TYPES", strArr);
                            watchFaceEditFragment.startActivityForResult(Intent.createChooser(intent2, null), 1);
                        }
                    }
                    return;
                } catch (ActivityNotFoundException e5) {
                    ((AppComponent) SharedHolder.getInstance()).logException("WatchFaceEditFragment.watchFaceEditImageButton", e5);
                    return;
                }
            case 9:
                // Clearing the resource applies only when exactly one element is selected; a
                // multiple selection is ignored.
                if (((WatchFaceSet) watchFaceEditFragment.viewModel.selection.getValue()).isSingle()) {
                    TextElement element3 = ((WatchFaceSet) watchFaceEditFragment.viewModel.selection.getValue()).first();
                    ((WatchFaceModel) watchFaceEditFragment.viewModel.watchFace.getValue()).refreshResource(element3, null);
                    watchFaceEditFragment.binding.colorChip.setEnabled(true);
                    watchFaceEditFragment.binding.resourceChip.setCloseIconVisible(false);
                    // Looks up the visible row for the element by its index in the adapter's model
                    // list; the holder is null when that row is not currently laid out, so the tag
                    // reset is skipped.
                    ItemClickHolder itemClickHolder = (ItemClickHolder) watchFaceEditFragment.binding.elementList.findViewHolderForAdapterPosition(watchFaceEditFragment.adapter.mModelList.indexOf(element3));
                    if (itemClickHolder != null) {
                        // Clearing the preview image tag on the row keeps it from holding on to
                        // the removed resource.
                        itemClickHolder.binding.previewImage.setTag(null);
                    }
                    if (element3.getWatchFaceElementType() == ElementType.dial) {
                        // clears the property bits 0x70
                        element3.setProperties(element3.getProperties() & (-113));
                        // For a dial, the chip selection and dial preview are updated in place of
                        // a full list refresh, which is used for other types.
                        watchFaceEditFragment.updateChipSelection();
                        watchFaceEditFragment.updateDialPreview();
                    } else {
                        watchFaceEditFragment.refreshList();
                    }
                    // Both paths end by invalidating the binding and pushing the model to the open
                    // editors, so the screen and the editors match the change.
                    watchFaceEditFragment.binding.invalidateAll();
                    watchFaceEditFragment.pushModelToEditors();
                    return;
                }
                return;
            case 10:
                // The shape sheet needs no other sheet showing and a single selected element; the
                // element type then picks which list of icons is offered.
                if (EditorBottomSheet.isNotShown(watchFaceEditFragment.getParentFragmentManager()) && ((WatchFaceSet) watchFaceEditFragment.viewModel.selection.getValue()).isSingle()) {
                    TextElement textElement = ((WatchFaceSet) watchFaceEditFragment.viewModel.selection.getValue()).first();
                    if (textElement.getWatchFaceElementType() == ElementType.hourHand) {
                        // Hands get one icon list each, and every sheet starts on the shape that
                        // FontLoader.getSelectedShape reports for the element.
                        EditorBottomSheet editorBottomSheet3 = IconListSheet.newInstance(watchFaceEditFragment, watchFaceEditFragment.getString(2132018317), new int[]{2131231517, 2131231518, 2131231519, 2131231521, 2131231520}, FontLoader.getSelectedShape(watchFaceEditFragment.getContext(), textElement));
                        editorBottomSheet3.setTitleImage(2131231181);
                        editorBottomSheet3.showSafely(watchFaceEditFragment.getParentFragmentManager());
                        return;
                    }
                    if (textElement.getWatchFaceElementType() == ElementType.minuteHand) {
                        EditorBottomSheet editorBottomSheet4 = IconListSheet.newInstance(watchFaceEditFragment, watchFaceEditFragment.getString(2132018317), new int[]{2131231522, 2131231523, 2131231524, 2131231526, 2131231525}, FontLoader.getSelectedShape(watchFaceEditFragment.getContext(), textElement));
                        editorBottomSheet4.setTitleImage(2131231181);
                        editorBottomSheet4.showSafely(watchFaceEditFragment.getParentFragmentManager());
                        return;
                    }
                    if (textElement.getWatchFaceElementType() == ElementType.secondHand) {
                        EditorBottomSheet editorBottomSheet5 = IconListSheet.newInstance(watchFaceEditFragment, watchFaceEditFragment.getString(2132018317), new int[]{2131231527, 2131231528, 2131231529, 2131231531, 2131231530}, FontLoader.getSelectedShape(watchFaceEditFragment.getContext(), textElement));
                        editorBottomSheet5.setTitleImage(2131231181);
                        editorBottomSheet5.showSafely(watchFaceEditFragment.getParentFragmentManager());
                        return;
                    }
                    // Resource-type elements (battery, connection, weather, steps, step goal,
                    // calories, distance, heart rate) each get their own icon list, and the list
                    // sizes differ from type to type.
                    if (textElement.getWatchFaceElementType() == ElementType.batteryResource) {
                        EditorBottomSheet editorBottomSheet6 = IconListSheet.newInstance(watchFaceEditFragment, watchFaceEditFragment.getString(2132018317), new int[]{2131231465, 2131231460, 2131231459, 2131231464, 2131231462, 2131231461, 2131231463}, FontLoader.getSelectedShape(watchFaceEditFragment.getContext(), textElement));
                        editorBottomSheet6.setTitleImage(2131231181);
                        editorBottomSheet6.showSafely(watchFaceEditFragment.getParentFragmentManager());
                        return;
                    }
                    if (textElement.getWatchFaceElementType() == ElementType.connectionResource) {
                        EditorBottomSheet editorBottomSheet7 = IconListSheet.newInstance(watchFaceEditFragment, watchFaceEditFragment.getString(2132018317), new int[]{2131231468, 2131231467, 2131231469}, FontLoader.getSelectedShape(watchFaceEditFragment.getContext(), textElement));
                        editorBottomSheet7.setTitleImage(2131231181);
                        editorBottomSheet7.showSafely(watchFaceEditFragment.getParentFragmentManager());
                        return;
                    }
                    if (textElement.getWatchFaceElementType() == ElementType.weatherResource) {
                        EditorBottomSheet editorBottomSheet8 = IconListSheet.newInstance(watchFaceEditFragment, watchFaceEditFragment.getString(2132018317), new int[]{2131231476, 2131231475}, FontLoader.getSelectedShape(watchFaceEditFragment.getContext(), textElement));
                        editorBottomSheet8.setTitleImage(2131231181);
                        editorBottomSheet8.showSafely(watchFaceEditFragment.getParentFragmentManager());
                        return;
                    }
                    if (textElement.getWatchFaceElementType() == ElementType.stepResource) {
                        EditorBottomSheet editorBottomSheet9 = IconListSheet.newInstance(watchFaceEditFragment, watchFaceEditFragment.getString(2132018317), new int[]{2131231595, 2131231594, 2131231596, 2131231598, 2131231599, 2131231591, 2131231603, 2131231600, 2131231601, 2131231602, 2131231597, 2131231592, 2131231593}, FontLoader.getSelectedShape(watchFaceEditFragment.getContext(), textElement));
                        editorBottomSheet9.setTitleImage(2131231181);
                        editorBottomSheet9.showSafely(watchFaceEditFragment.getParentFragmentManager());
                        return;
                    }
                    if (textElement.getWatchFaceElementType() == ElementType.stepGoalProgressResource) {
                        EditorBottomSheet editorBottomSheet10 = IconListSheet.newInstance(watchFaceEditFragment, watchFaceEditFragment.getString(2132018317), new int[]{2131231470, 2131231474, 2131231472, 2131231471, 2131231473}, FontLoader.getSelectedShape(watchFaceEditFragment.getContext(), textElement));
                        editorBottomSheet10.setTitleImage(2131231181);
                        editorBottomSheet10.showSafely(watchFaceEditFragment.getParentFragmentManager());
                        return;
                    }
                    if (textElement.getWatchFaceElementType() == ElementType.calorieResource) {
                        EditorBottomSheet editorBottomSheet11 = IconListSheet.newInstance(watchFaceEditFragment, watchFaceEditFragment.getString(2132018317), new int[]{2131231487, 2131231488, 2131231489, 2131231490, 2131231491, 2131231492, 2131231493, 2131231499, 2131231500, 2131231501, 2131231502, 2131231496, 2131231497, 2131231498, 2131231494, 2131231495}, FontLoader.getSelectedShape(watchFaceEditFragment.getContext(), textElement));
                        editorBottomSheet11.setTitleImage(2131231181);
                        editorBottomSheet11.showSafely(watchFaceEditFragment.getParentFragmentManager());
                        return;
                    }
                    if (textElement.getWatchFaceElementType() == ElementType.distanceResource) {
                        EditorBottomSheet editorBottomSheet12 = IconListSheet.newInstance(watchFaceEditFragment, watchFaceEditFragment.getString(2132018317), new int[]{2131231511, 2131231514, 2131231512, 2131231513, 2131231510, 2131231515}, FontLoader.getSelectedShape(watchFaceEditFragment.getContext(), textElement));
                        editorBottomSheet12.setTitleImage(2131231181);
                        editorBottomSheet12.showSafely(watchFaceEditFragment.getParentFragmentManager());
                        return;
                    } else if (textElement.getWatchFaceElementType() == ElementType.heartRateResource) {
                        EditorBottomSheet editorBottomSheet13 = IconListSheet.newInstance(watchFaceEditFragment, watchFaceEditFragment.getString(2132018317), new int[]{2131231532, 2131231533, 2131231534, 2131231535}, FontLoader.getSelectedShape(watchFaceEditFragment.getContext(), textElement));
                        editorBottomSheet13.setTitleImage(2131231181);
                        editorBottomSheet13.showSafely(watchFaceEditFragment.getParentFragmentManager());
                        return;
                    } else {
                        return;
                    }
                }
                return;
            case 11:
                if (EditorBottomSheet.isNotShown(watchFaceEditFragment.getParentFragmentManager())) {
                    // The common name is null when the selected elements do not share one, and the
                    // empty fallback is then sent as the selected value.
                    String commonName = ((WatchFaceSet) watchFaceEditFragment.viewModel.selection.getValue()).getCommonName();
                    String string = watchFaceEditFragment.getString(2132018310);
                    String[] items = CustomResource.getItems();
                    String[] values = CustomResource.getValues();
                    // The model's non-empty resource map is passed along so the dialog can offer
                    // custom entries next to the fixed item and value lists.
                    Map nonEmptyResources = ((WatchFaceModel) watchFaceEditFragment.viewModel.watchFace.getValue()).getNonEmptyResources();
                    String selectedValue = commonName != null ? commonName : original;
                    MapListDialog mapListDialog = new MapListDialog();
                    Bundle bundle = new Bundle();
                    // Request code 3 is set both in the arguments and as the target request code,
                    // so the result reaches the fragment under the same code.
                    bundle.putInt("com.example.watchapp.action.REQUEST_CODE", 3);
                    bundle.putCharSequence("com.example.watchapp.extra.ARGUMENT_BOTTOM_EDITOR_TITLE", string);
                    bundle.putStringArray("com.example.watchapp.extra.ARGUMENT_LIST_ITEMS", items);
                    bundle.putStringArray("com.example.watchapp.extra.ARGUMENT_LIST_VALUES", values);
                    // The map is stored through a Serializable cast, which needs the map the model
                    // returns to really be serializable at runtime.
                    bundle.putSerializable("com.example.watchapp.extra.ARGUMENT_MAP_CUSTOM", (Serializable) nonEmptyResources);
                    bundle.putString("com.example.watchapp.extra.ARGUMENT_BOTTOM_EDITOR_SELECTED_VALUE", selectedValue);
                    mapListDialog.setArguments(bundle);
                    mapListDialog.setTargetFragment(watchFaceEditFragment, 3);
                    mapListDialog.setTitleImage(2131231153);
                    mapListDialog.showSafely(watchFaceEditFragment.getParentFragmentManager());
                    return;
                }
                return;
            case 12:
                // When the model has no orphan resource keys, the parent pager moves to page 1
                // instead of opening the dialog.
                if (((WatchFaceModel) watchFaceEditFragment.viewModel.watchFace.getValue()).listOrphanResourceKeys().isEmpty()) {
                    ((WatchFaceEditMainFragment) watchFaceEditFragment.getParentFragment()).binding.viewPager.setCurrentItem(1);
                    // The follow-up task is posted after the platform's long animation time, so it
                    // runs once the page switch has had time to finish animating.
                    watchFaceEditFragment.getView().postDelayed(new WatchFaceTask(watchFaceEditFragment, 3), watchFaceEditFragment.getResources().getInteger(android.R.integer.config_longAnimTime));
                    return;
                } else if (EditorBottomSheet.isNotShown(watchFaceEditFragment.getParentFragmentManager())) {
                    // With orphans present, the resource list dialog opens only if no editor sheet
                    // is showing, and it preselects the selection's common label or the empty
                    // fallback.
                    String commonLabel = ((WatchFaceSet) watchFaceEditFragment.viewModel.selection.getValue()).getCommonLabel();
                    List<String> listResources = ((WatchFaceModel) watchFaceEditFragment.viewModel.watchFace.getValue()).listResourceBaseNames();
                    List<String> resourceNames = ((WatchFaceModel) watchFaceEditFragment.viewModel.watchFace.getValue()).getResourceNames();
                    String string2 = watchFaceEditFragment.getString(2132018300);
                    // Base names become the displayed items and full resource names the values, so
                    // both arrays must stay in the same order and length for entries to match up.
                    String[] strArr2 = (String[]) listResources.toArray(new String[0]);
                    String[] strArr3 = (String[]) resourceNames.toArray(new String[0]);
                    if (commonLabel != null) {
                        original = commonLabel;
                    }
                    WatchFaceModel model = (WatchFaceModel) watchFaceEditFragment.viewModel.watchFace.getValue();
                    WatchFaceListDialog watchFaceListDialog = new WatchFaceListDialog();
                    Bundle bundle = new Bundle();
                    // Code 4 is used both in the arguments and as the target request code,
                    // matching the pattern of case 11.
                    bundle.putInt("com.example.watchapp.action.REQUEST_CODE", 4);
                    bundle.putCharSequence("com.example.watchapp.extra.ARGUMENT_BOTTOM_EDITOR_TITLE", string2);
                    bundle.putStringArray("com.example.watchapp.extra.ARGUMENT_LIST_ITEMS", strArr2);
                    bundle.putStringArray("com.example.watchapp.extra.ARGUMENT_LIST_VALUES", strArr3);
                    bundle.putString("com.example.watchapp.extra.ARGUMENT_BOTTOM_EDITOR_SELECTED_VALUE", original);
                    // The whole watch-face model is put into the arguments as a Serializable extra
                    // alongside the lists.
                    bundle.putSerializable("com.example.watchapp.extra.ARGUMENT_WATCH_FACE_MODEL", model);
                    watchFaceListDialog.setArguments(bundle);
                    watchFaceListDialog.setTargetFragment(watchFaceEditFragment, 4);
                    watchFaceListDialog.setTitleImage(2131231083);
                    watchFaceListDialog.showSafely(watchFaceEditFragment.getParentFragmentManager());
                    return;
                } else {
                    return;
                }
            default:
                if (EditorBottomSheet.isNotShown(watchFaceEditFragment.getParentFragmentManager())) {
                    // Any code not matched above reaches this picker, which starts from the
                    // selection's shared float converted to pixels.
                    int fsLogger3 = FontLoader.toPixels(watchFaceEditFragment.watchDevice.getScreenSize(), ((WatchFaceSet) watchFaceEditFragment.viewModel.selection.getValue()).getSharedFloat());
                    // A zero start falls back to the pixel size for 0.2, for example a selection
                    // without a shared value opens at that size instead of zero.
                    if (Float.compare(fsLogger3, 0.0f) == 0) {
                        fsLogger3 = FontLoader.toPixels(watchFaceEditFragment.watchDevice.getScreenSize(), 0.2f);
                    }
                    String string3 = watchFaceEditFragment.getString(2132018311);
                    // Code 5 picker with a range from the pixel size for 0.05 to the pixel size
                    // for 0.5, a narrower top than the code 6 picker in case 0.
                    EditorBottomSheet editorBottomSheet14 = NumberPickerSheet.newInstance(watchFaceEditFragment, 5, string3, FontLoader.toPixels(watchFaceEditFragment.watchDevice.getScreenSize(), 0.05f), FontLoader.toPixels(watchFaceEditFragment.watchDevice.getScreenSize(), 0.5f), fsLogger3, null);
                    editorBottomSheet14.setTitleImage(2131231156);
                    editorBottomSheet14.showSafely(watchFaceEditFragment.getParentFragmentManager());
                    return;
                }
                return;
        }
    }
}
