/*
 * DialogFragment that fulfils the BaseView contract with no-op feedback methods, so subclasses
 * only override the callbacks they use. isLogin always reports false, isFinishing follows the host
 * Activity and is false when detached, and finish closes the host Activity rather than dismissing
 * the dialog.
 */
package com.pridelio.saas.base;

import android.content.Context;
import android.support.v4.app.DialogFragment;

import org.jetbrains.annotations.NotNull;

public class BaseDialogFragment<P extends BasePresenter> extends DialogFragment implements BaseView {
    @Override
    public void showSuccess() {

    }

    @Override
    public void showFail() {

    }

    @Override
    public void showPrompt(String info)  {

    }

    @Override
    public void showErrorPrompt(String info) {

    }

    @Override
    public void showErrorToast(CharSequence info)  {


    }

    @Override
    public void showRightToast(CharSequence info)  {

    }

    @Override
    public void showWarningToast(CharSequence info)  {

    }

    @Override
    public boolean isLogin() {
        return false;
    }

    @Override
    public boolean isFinishing() {
        return getActivity()==null?false:getActivity().isFinishing();
    }

    @Override
    public @NotNull
    Context getAppContext()  {

        return null;
    }

    @Override
    public void refreshUser()  {

    }

    @Override
    public void finish(){
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
