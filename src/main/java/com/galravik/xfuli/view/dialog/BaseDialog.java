/*
 * Adapts the two callbacks of NormalDialogFragment.DialogListener into pairs of optional hooks
 * that are called in a fixed order.
 */
package com.galravik.xfuli.view.dialog;

/**
 * Listener types the screens hand to ConfirmDialog, ConfirmDialog2 and MessageDialog. The dialogs
 * call only NormalDialogFragment.DialogListener; these adapters route its two buttons to every
 * naming the screens use, each empty unless overridden.
 */
public class BaseDialog {

    public abstract static class DialogListener implements NormalDialogFragment.DialogListener {
        @Override
        public void onNegative() {
            // The negative button runs onCancel before onNegativeClick, so a subclass may override
            // either hook alone, or both.
            onCancel();
            onNegativeClick();
        }

        @Override
        public void onPositive() {
            // The positive button likewise runs onConfirm before onPositiveClick.
            onConfirm();
            onPositiveClick();
        }

        public void onCancel() {
        }

        public void onConfirm() {
        }

        public void onNegativeClick() {
        }

        public void onPositiveClick() {
        }
    }

    /**
     * These two subclasses add nothing. They only give screens the type names they pass to the
     * dialogs.
     */
    public abstract static class OnButtonClickListener extends DialogListener {
    }

    public abstract static class OnDialogClickListener extends DialogListener {
    }
}
