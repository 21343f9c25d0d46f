/*
 * Keeps the watch face editor's views in step with its view model, and writes the user's toggle
 * choices back into the selected elements. Each instance has one kind, and that kind picks a
 * branch in both callbacks. As an observer, kind 0 takes the model and builds the element list
 * adapter and preview gestures. Kind 1 re-checks the toggle groups that fit the current selection,
 * kind 2 takes a Boolean that clears or counts the selection, and other kinds take a Drawable for
 * the image preview. As a toggle listener, the kind chooses which property bits are masked and set
 * on the elements, and kinds 0 to 6 then refresh the owner's list. All shared state lives in the
 * owning fragment; the observer holds only the kind and the owner.
 */
package hu.selronia.quatedex.ui.watch_face;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.SortedList;

import app.core2.AppComponent;
import app.core2.SharedHolder;
import gesture.GestureHelper;
import hu.selronia.quatedex.model.WatchFaceModel;
import app.ui2.SortedItemCallback;
import watchface.ElementType;
import watchface.TextElement;
import watchface.WatchFaceElement;
import weather.api.UnitSystem;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public final class WatchFaceStateObserver implements Observer,
        com.google.android.material.button.MaterialButtonToggleGroup.OnButtonCheckedListener
{

    /**
     * Chooses the branch in both onChanged and onButtonChecked; it is fixed at construction, so
     * each instance serves a single role.
     */
    public final int kind;
    /**
     * The fragment whose binding, view model, adapter and badge both callbacks read and write; it
     * is held strongly here, while the adapter gets only a weak reference.
     */
    public final WatchFaceEditFragment owner;

    public WatchFaceStateObserver(WatchFaceEditFragment owner, int kind)
    {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onChanged(Object p1)
    {

        // Each branch casts p1 to the type its kind expects, so registering this observer on data
        // of another type fails with ClassCastException.
        switch (kind) {
            case 0:
                WatchFaceModel model = (WatchFaceModel) p1;
                if(owner.binding != null) {
                    WatchFaceAdapter2 adapter = new WatchFaceAdapter2();
                    adapter.mModelList = new SortedList(TextElement.class, new SortedItemCallback(adapter, 8));
                    // A WeakReference does not keep the fragment alive, so the adapter cannot hold
                    // it past its lifetime.
                    adapter.mFragment = new WeakReference<>(owner);
                    // The top offset is half of what the helper returns for 48.0f in this context,
                    // truncated to int on the next line; a result of 126 gives 63.
                    final float stPadding = com.google.android.material.sidesheet.Com1_2.this_(owner.getContext(),
                            48.0f) / 2;
                    adapter.mTopOffset = (int) stPadding;
                    owner.adapter = adapter;
                    // Stable ids are switched on before the adapter is attached, because
                    // RecyclerView rejects this change once the adapter has observers.
                    adapter.setHasStableIds(true);
                    owner.binding.recyclerElements.setAdapter(owner.adapter);

                    final WatchFaceEditPreviewView previewView = owner.binding.watchFacePreview;
                    // The preview receives the view model's selection and highlight LiveData
                    // objects themselves, the same objects that the kind 1 and kind 2 branches
                    // read.
                    previewView.selectedElements = owner.viewModel.selectionData;
                    previewView.highlightedElements = owner.viewModel.highlightData;
                    // The gesture helper is created only once per preview view, and later runs of
                    // this branch reuse it; long-press detection is turned off, and the cast
                    // assumes its detector is a GestureDetector.
                    if (previewView.gestureHelper == null) {
                        previewView.gestureHelper = new GestureHelper(previewView.getContext(),
                                new WatchFaceGestureListener(previewView, owner.adapter));
                        ((GestureDetector) previewView.gestureHelper.detector).setIsLongpressEnabled(false);
                    }
                }
                // The model is handed to a runnable posted to the fragment's view, so that work
                // runs after this callback returns; getView must not be null at this point.
                owner.getView().post(new com.applovin.impl.adview.COm1_2(12,
                        owner, model));

                // Both preview refreshes run right away, before the posted runnable.
                owner.updateDialPreview();
                owner.refreshPreview();
                return;
            case 1:
                final WatchFaceSet watchFaceSet = (WatchFaceSet) p1;

                // Nothing is synced until the view model reports ready, and the selection is then
                // read from selectionData rather than from p1.
                if (!owner.viewModel.isReady()) {
                    return;
                }

                owner.updatePositionLabel();
                owner.updateChipSelection();

                if (((WatchFaceSet) owner.viewModel.selectionData.getValue()).hasTextAlignment()) {
                    int textAlign = 0;
                    final WatchFaceSet selection = (WatchFaceSet) owner.viewModel.selectionData.getValue();

                    // A value is only taken when every element supporting it shares it
                    if (selection.hasTextAlignment()) {
                        // The first element's alignment is taken without checking its type. Only
                        // later elements are filtered by isTextAlignment, and any one that differs
                        // resets the value to 0: 0x20, 0x20, 0x40 ends as 0, while 0x20, 0x20
                        // stays 0x20. next() needs a non-empty set, which the code relies on
                        // hasTextAlignment to imply.
                        final Iterator iterator = selection.iterator();
                        final int firstAlign = ((TextElement) iterator.next()).getAlignment();
                        textAlign = firstAlign;
                        while (iterator.hasNext()) {
                            final WatchFaceElement element = (TextElement) iterator.next();
                            if (element.getWatchFaceElementType().isTextAlignment() && firstAlign != element.getAlignment()) {
                                textAlign = 0;
                                break;
                            }
                        }
                    }

                    // Flags are tested in the order 0x10, 0x20, 0x40 and the first set bit wins. A
                    // value of 0 (mixed or none) falls through to clearChecked.
                    if ((textAlign & 0x10) > 0) {
                        owner.binding.toggleTextAlignment.check(owner.binding.buttonN.getId());
                    } else if ((textAlign & 0x20) > 0) {
                        owner.binding.toggleTextAlignment.check(owner.binding.buttonM.getId());
                    } else if ((textAlign & 0x40) > 0) {
                        owner.binding.toggleTextAlignment.check(owner.binding.buttonO.getId());
                    } else {
                        owner.binding.toggleTextAlignment.clearChecked();
                    }
                }

                if (((WatchFaceSet) owner.viewModel.selectionData.getValue()).hasTextStyle()) {
                    int textStyle = 0;
                    final WatchFaceSet selection = (WatchFaceSet) owner.viewModel.selectionData.getValue();

                    if (selection.hasTextStyle()) {
                        // Uses the same scan as for alignment, but compares getTextStyle, and only
                        // for later elements whose type isText.
                        final Iterator iterator = selection.iterator();
                        final int firstStyle = ((TextElement) iterator.next()).getTextStyle();
                        textStyle = firstStyle;
                        while (iterator.hasNext()) {
                            final WatchFaceElement element = (TextElement) iterator.next();
                            if (element.getWatchFaceElementType().isText() && firstStyle != element.getTextStyle()) {
                                textStyle = 0;
                                break;
                            }
                        }
                    }

                    // Bit 4 is tested before Typeface.BOLD (1) and Typeface.ITALIC (2). A style of
                    // 3 checks buttonQ, any style with bit 4 checks buttonP, and 0 clears the
                    // group.
                    if ((textStyle & 4) > 0) {
                        owner.binding.toggleFontStyle.check(owner.binding.buttonP.getId());
                    } else if ((textStyle & Typeface.BOLD) > 0) {
                        owner.binding.toggleFontStyle.check(owner.binding.buttonQ.getId());
                    } else if ((textStyle & Typeface.ITALIC) > 0) {
                        owner.binding.toggleFontStyle.check(owner.binding.buttonR.getId());
                    } else {
                        owner.binding.toggleFontStyle.clearChecked();
                    }
                }

                // The battery, weather temperature and unit sign groups are synced only when the
                // selection is a single element of that exact type; for any other selection, their
                // checked state is left as it was.
                if (((WatchFaceSet) owner.viewModel.selectionData.getValue()).isSingle() &&
                        ((WatchFaceSet) owner.viewModel.selectionData.getValue()).first().getWatchFaceElementType() == ElementType.battery) {
                    // Bit 4 alone decides this toggle: a style of 5 checks doneButton, while a
                    // style of 1 clears the group.
                    if ((((WatchFaceSet) owner.viewModel.selectionData.getValue()).first().getTextStyle() & 4) > 0) {

                        owner.binding.dayToggleGroup.check(owner.binding.doneButton.getId());
                    } else {
                        owner.binding.dayToggleGroup.clearChecked();
                    }
                }

                if (((WatchFaceSet) owner.viewModel.selectionData.getValue()).isSingle() &&
                        ((WatchFaceSet) owner.viewModel.selectionData.getValue()).first().getWatchFaceElementType() == ElementType.weatherTemperature) {
                    if ((((WatchFaceSet) owner.viewModel.selectionData.getValue()).first().getTextStyle() & 4) > 0) {

                        owner.binding.toggleGroupD.check(owner.binding.buttonJ.getId());
                    } else {
                        owner.binding.toggleGroupD.clearChecked();
                    }
                }

                if (((WatchFaceSet) owner.viewModel.selectionData.getValue()).isSingle() &&
                        ((WatchFaceSet) owner.viewModel.selectionData.getValue()).first().getWatchFaceElementType() == ElementType.weatherTemperatureUnitSign) {
                    final int unitFormat = ((WatchFaceSet) owner.viewModel.selectionData.getValue()).first().getTextStyle();
                    // A style of 0 checks buttonL; after that, bit 4 picks buttonK and bold picks
                    // buttonL. A style with neither bit, such as 2, leaves the group unchanged,
                    // and nothing is cleared.
                    if (unitFormat == 0) {
                        owner.binding.toggleGroupE.check(owner.binding.buttonL.getId());
                    }
                    if ((unitFormat & 4) > 0) {

                        owner.binding.toggleGroupE.check(owner.binding.buttonK.getId());
                    } else if ((unitFormat & Typeface.BOLD) > 0) {
                        owner.binding.toggleGroupE.check(owner.binding.buttonL.getId());
                    }
                    // buttonL's label follows the weather unit system from the shared component:
                    // IMPERIAL shows °F, KELVIN shows K, and every other value shows °C.
                    final UnitSystem system = ((AppComponent) SharedHolder.getComponent()).getWeatherSettings().getUnitSystem();
                    String unitShortName;
                    switch (system) {
                        case IMPERIAL:
                            unitShortName = "°F";
                            break;
                        case KELVIN:
                            unitShortName = "K";
                            break;
                        default:
                            unitShortName = "°C";
                            break;
                    }
                    owner.binding.buttonL.setText(unitShortName);
                }

                // The rotation group is synced only when allEnabled holds. It tests getUniformInt
                // for bit 1, then 2, then 4, so a value of 6 checks buttonI and 0 clears the
                // group.
                if (((WatchFaceSet) owner.viewModel.selectionData.getValue()).allEnabled()) {
                    final int vDir = ((WatchFaceSet) owner.viewModel.selectionData.getValue()).getUniformInt();
                    if ((vDir & 1) > 0) {
                        owner.binding.toggleGroupC.check(owner.binding.buttonG.getId());
                    } else if ((vDir & 2) > 0) {
                        owner.binding.toggleGroupC.check(owner.binding.buttonI.getId());
                    } else if ((vDir & 4) > 0) {
                        owner.binding.toggleGroupC.check(owner.binding.buttonH.getId());
                    } else {
                        owner.binding.toggleGroupC.clearChecked();
                    }
                }

                // highlightData must hold a non-null Boolean because it is unboxed here. When it
                // is false, the badge shows the selection size; a hidden badge is made visible,
                // and WatchFaceTask kind 1 is posted on chipMore after the platform's medium
                // animation time.
                if (!(Boolean) owner.viewModel.highlightData.getValue()) {
                    owner.badgeDrawable.setNumber(((WatchFaceSet) owner.viewModel.selectionData.getValue()).size());

                    if (!owner.badgeDrawable.isVisible()) {
                        owner.badgeDrawable.setVisible(true);
                        owner.binding.chipMore.postDelayed(new WatchFaceTask(owner, 1), owner.getResources().getInteger(android.R.integer.config_mediumAnimTime));
                    }
                }
                // The list is refreshed on every ready pass, whatever the selection holds.
                owner.refreshList();
                return;
            case 2:
                // p1 is unboxed at the if below, so a null value throws NullPointerException.
                final Boolean someEnabled = (Boolean) p1;

                if (!owner.viewModel.isReady()) {
                    return;
                }

                final WatchFaceSet elements = (WatchFaceSet) owner.viewModel.selectionData.getValue();

                // When true, a multi-element selection is cleared and passed back through
                // setValue, and the badge gets 0. A selection of zero or one element is kept.
                if (someEnabled) {

                    if (elements != null && elements.size() > 1) {
                        elements.clear();
                        // LiveData setValue notifies the active observers of selectionData even
                        // though the cleared set is the same object.
                        owner.viewModel.selectionData.setValue(elements);
                        owner.badgeDrawable.setNumber(0);
                    }
                } else {

                        // When false, a hidden badge is shown and WatchFaceTask kind 2 is posted
                        // after the medium animation time. The count is set in either case, and
                        // unlike the true branch, this path does not check the selection for null.
                        if (!owner.badgeDrawable.isVisible()) {
                            owner.badgeDrawable.setVisible(true);
                            owner.binding.chipMore.postDelayed(new WatchFaceTask(owner, 2), owner.getResources().getInteger(android.R.integer.config_mediumAnimTime));
                        }

                    owner.badgeDrawable.setNumber(((WatchFaceSet) owner.viewModel.selectionData.getValue()).size());
                }
                return;
            default:
                // Any kind other than 0 to 2 expects a Drawable for imagePreview.
                final Drawable drawable = (Drawable) p1;
                // A null p1 passes the cast and clears the image.
                owner.binding.imagePreview.setImageDrawable(drawable);
                return;
        }
    }

    /**
     * The editor's toggle groups, by kind; each sets on the selected elements the property bits that
     * onChanged reads back into the same buttons: 0 dial alignment (left 0x10, centre 0x20, right
     * 0x40), 1 text style (buttonP 4, buttonQ bold, buttonR italic), 2 text alignment (buttonN 0x10,
     * buttonM 0x20, buttonO 0x40), 3 the weather unit sign (buttonK 4, buttonL bold), 4 the battery's
     * option (doneButton, bit 4), 5 the weather temperature's option (buttonJ, bit 4), 6 the rotate
     * style (buttonG 1, buttonI 2, buttonH 4); 7 is the row of move buttons, which act as plain
     * buttons and don't stay checked.
     */
    @Override
    public void onButtonChecked(com.google.android.material.button.MaterialButtonToggleGroup group, int checkedId, boolean isChecked)
    {
        // Events that arrive before the binding and view model exist, or after the binding is
        // dropped, are ignored.
        if (owner.binding == null || owner.viewModel == null) {
            return;
        }
        // The target elements come from elementSetLive, not from the selectionData that onChanged
        // reads. With no set, nothing is written and the list is not refreshed.
        final WatchFaceSet set = (WatchFaceSet) owner.viewModel.elementSetLive.getValue();
        if (set == null) {
            return;
        }
        final app.ui.binding.WatchFaceEditBinding b = owner.binding;
        switch (kind) {
            case 0:
                // The exclusive groups act only on the check event, so the uncheck event for the
                // button that loses its check writes nothing. Any id other than the left or centre
                // button maps to 0x40.
                if (isChecked) {
                    setProperty(set, kind, 0x70, checkedId == b.buttonAlignLeft.getId() ? 0x10
                            : checkedId == b.buttonAlignCenter.getId() ? 0x20 : 0x40);
                    // Only dial alignment also redraws the dial preview.
                    owner.updateDialPreview();
                }
                break;
            case 1:
                if (isChecked) {
                    // Mask 0x7 clears the style bits 1, 2 and 4 before one of them is set; any id
                    // other than buttonP or buttonQ gives ITALIC.
                    setProperty(set, kind, 0x7, checkedId == b.buttonP.getId() ? 4
                            : checkedId == b.buttonQ.getId() ? Typeface.BOLD : Typeface.ITALIC);
                }
                break;
            case 2:
                if (isChecked) {
                    setProperty(set, kind, 0x70, checkedId == b.buttonN.getId() ? 0x10
                            : checkedId == b.buttonM.getId() ? 0x20 : 0x40);
                }
                break;
            case 3:
                if (isChecked) {
                    // Any id other than buttonK gives BOLD.
                    setProperty(set, kind, 0x7, checkedId == b.buttonK.getId() ? 4 : Typeface.BOLD);
                }
                break;
            case 4:
            case 5:
                // These single-button groups react to both events: checking sets bit 4 and
                // unchecking clears it, so properties of 0x25 become 0x21.
                setProperty(set, kind, 4, isChecked ? 4 : 0);
                break;
            case 6:
                if (isChecked) {
                    // Any id other than buttonG or buttonI gives 4.
                    setProperty(set, kind, 0x7, checkedId == b.buttonG.getId() ? 1
                            : checkedId == b.buttonI.getId() ? 2 : 4);
                }
                break;
            default:
                if (isChecked) {
                    // Move buttons are unchecked at once so they act as plain buttons. Returning
                    // here also skips refreshList, and an unchecked event that follows is ignored
                    // by this branch.
                    group.uncheck(checkedId);
                }
                return;
        }
        // Reached for kinds 0 to 6, including uncheck events that wrote nothing.
        owner.refreshList();
    }

    /** Sets the bits of mask to value on each selected element whose type has the property of kind. */
    private static void setProperty(WatchFaceSet set, int kind, int mask, int value)
    {
        // In a mixed selection, elements of other types are left untouched.
        for (TextElement element : set) {
            final ElementType type = element.getWatchFaceElementType();
            final boolean applies;
            // Kind 6, and any kind above 5 that reaches here, tests isRotate.
            switch (kind) {
                case 0: applies = type == ElementType.dial; break;
                case 1: applies = type.isText(); break;
                case 2: applies = type.isTextAlignment(); break;
                case 3: applies = type == ElementType.weatherTemperatureUnitSign; break;
                case 4: applies = type == ElementType.battery; break;
                case 5: applies = type == ElementType.weatherTemperature; break;
                default: applies = type.isRotate(); break;
            }
            if (applies) {
                // Properties of 0x23 with mask 0x70 and value 0x40 become 0x03 | 0x40 = 0x43.
                // Every value passed in by the callers lies within its mask, so no bits outside
                // the mask are set.
                element.setProperties((element.getProperties() & ~mask) | value);
            }
        }
    }
}
