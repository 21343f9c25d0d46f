package hu.selronia.quatedex.ui.watch_face;

import android.content.Intent;
import android.util.Size;
import android.view.View;

import hu.selronia.quatedex.model.WatchFaceColor;
import hu.selronia.quatedex.model.WatchFaceModel;
import watchface.ElementType;
import watchface.TextElement;

/**
 * Click listener of the watch-face editor's chips and move buttons; kind picks the control:
 * 2, 4, 5 and 6 move the selected elements one screen pixel up, left, right and down; 8 picks an
 * image (request 1); 9 removes the image and 7 the colour; 10 to 13, 0 and 3 open the bottom
 * editor for the icon (request 2), font (3), characters (4), font size (5), icon size (6) and
 * offset (7); 1 turns to the resource page.
 */
public final class ClickHandler implements View.OnClickListener {
    public final WatchFaceEditFragment owner;
    public final int kind;

    public ClickHandler(WatchFaceEditFragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                openEditor(6);
                break;
            case 1:
                WatchFaceEditMainFragment parent = (WatchFaceEditMainFragment) owner.getParentFragment();
                if (parent != null && parent.binding != null) {
                    parent.binding.pager.setCurrentItem(1);
                }
                break;
            case 2:
                move(0, -1);
                break;
            case 3:
                openEditor(7);
                break;
            case 4:
                move(-1, 0);
                break;
            case 5:
                move(1, 0);
                break;
            case 6:
                move(0, 1);
                break;
            case 7:
                for (TextElement element : selection()) {
                    element.setColor(WatchFaceColor.createSolidTransparent());
                }
                owner.refreshList();
                break;
            case 8:
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                pick.addCategory(Intent.CATEGORY_OPENABLE);
                owner.startActivityForResult(pick, 1);
                break;
            case 9:
                WatchFaceModel model = owner.viewModel.watchFaceModelLive.getValue();
                for (TextElement element : selection()) {
                    if (model != null && element.getResourceImage() != null) {
                        model.refreshResource(element, null);
                    }
                }
                owner.binding.chipImage.setCloseIconVisible(false);
                owner.binding.chipColor.setEnabled(true);
                owner.refreshList();
                owner.binding.invalidateAll();
                break;
            case 10:
                openEditor(2);
                break;
            case 11:
                openEditor(3);
                break;
            case 12:
                openEditor(4);
                break;
            default:
                openEditor(5);
                break;
        }
    }

    private WatchFaceSet selection() {
        WatchFaceSet set = owner.viewModel.elementSetLive.getValue();
        return set != null ? set : new WatchFaceSet();
    }

    /** Moves every selected element that has a position by one pixel of the watch's screen. */
    private void move(int dx, int dy) {
        Size screen = owner.previewHelper.getScreenSize();
        for (TextElement element : selection()) {
            ElementType type = element.getWatchFaceElementType();
            if (type.isPosition()) {
                element.setX(element.getX() + (float) dx / screen.getWidth());
                element.setY(element.getY() + (float) dy / screen.getHeight());
            }
        }
        owner.refreshList();
        owner.updatePositionLabel();
    }

    private void openEditor(int requestCode) {
        Intent intent = new Intent(owner.requireContext(), WatchFaceEditorActivity.class);
        intent.putExtra(WatchFaceEditorActivity.EXTRA_EDITOR, requestCode);
        owner.startActivityForResult(intent, requestCode);
    }
}
