/*
 * Runs the VIP purchase flow. createOrder posts an order, and getQrUrl fetches a payment URL for
 * it and writes that URL into a QR image. queryResult then polls the order's payment status until
 * it succeeds or times out. One timer object is kept and restarted, and queryKey tells it which
 * order to check. A timeout places a new order, so a fresh QR code follows; success is reported to
 * the view through paySuccess.
 */
package com.pridelio.tv.personal.persenter;

import android.Manifest;
import android.util.Log;

import com.pridelio.saas.base.AppComponent;
import com.pridelio.saas.base.BasePresenter;
import com.pridelio.saas.permission.android.PermissionCallBack;
import com.pridelio.saas.permission.android.PermissionUtils;
import com.pridelio.service.callback.ApiCallback;
import com.pridelio.tv.common.MyTimerCheck;
import com.pridelio.tv.common.QRCodeUtil;
import com.pridelio.tv.http.ApiService;
import com.pridelio.tv.http.BaseResponse;
import com.pridelio.tv.http.PayService;
import com.pridelio.tv.http.bean.OrderBean;
import com.pridelio.tv.personal.iview.UpVipView;

import io.reactivex.functions.Function;

public class UpdateVipPersenter extends BasePresenter<UpVipView> {


    /**
     * If MyTimerCheck spaces its 180 checks by TIME_QUERY_DELAY, each order is polled for 180 × 5
     * s = 900 s.
     */
    private static final int QUERY_RESULT_TIMES = 180;
    private MyTimerCheck payResultCheck;
    private static final int TIME_QUERY_DELAY = 5 * 1000;
    /**
     * Set by the payment-status callback, and the timer exits once it is true. Starting a new
     * order does not clear it.
     */
    private boolean flag_trade_success = false;

    private String orderId;
    // order currently polled by the reused timer
    private String queryKey;

    public void createOrder() {

        // The user map from getUserService must be present, since its "parentCode" entry is sent
        // with the order.
        addApiCallback(getHttpService().get(ApiService.class).addOrderRecord("365", "1", AppComponent.getInstance().getUserService().get().get("parentCode"), "1").map(new Function<BaseResponse<OrderBean>, BaseResponse<OrderBean>>() {
            @Override
            public BaseResponse<OrderBean> apply(BaseResponse<OrderBean> orderBeanBaseResponse) throws Exception {
                // Code 40018 is rewritten to BaseResponse.SUCCESS before the callback sees it.
                // That response therefore reaches onSuccess as a created order.
                if (orderBeanBaseResponse.getCode() == 40018) {
                    orderBeanBaseResponse.setCode(BaseResponse.SUCCESS);
                }
                return orderBeanBaseResponse;
            }
        }), new ApiCallback<OrderBean>() {
            @Override
            public void onSuccess(OrderBean model) {
                getQrUrl(model.getId());
                // Kept for the QR callback, which polls with this id.
                orderId = model.getId();
            }

            @Override
            public void onFailure(int code, String msg) {
                view.showErrorToast(msg);
            }

            @Override
            public void onCompleted() {

            }
        });


    }


    public void getQrUrl(final String orderid) {
        addApiCallback(getHttpService().get(PayService.class).getPayCodeUrl(orderid), new ApiCallback<String>() {
            @Override
            public void onSuccess(final String model) {
                PermissionUtils.getInstance().checkPermission(getContext(), new PermissionCallBack() {
                    @Override
                    public void onSuccess() {
                        // The server's payment URL becomes the QR content, and the random number
                        // makes each file name differ.
                        String path = QRCodeUtil.createQRImage(getContext(), "vip" + Math.random() * 1000, model, null, false, 400, 400);
                        if (path != null) {
                            view.setQr(path);
                            // Polling uses the order id saved from createOrder, not the URL's
                            // orderid argument.
                            queryResult(orderId);
                        }
                    }

                    @Override
                    public void onFail() {
                        view.showErrorToast("no permission");
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            }

            @Override
            public void onFailure(int code, String msg) {
                view.showErrorToast(msg);
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    public UpdateVipPersenter(UpVipView baseView) {
        super(baseView);

    }

    public void queryResult(String key) {
        queryKey = key;
        // Created on the first call only; later calls set queryKey and call start on the same
        // object.
        if (payResultCheck == null)
            payResultCheck = new MyTimerCheck() {
                @Override
                public void doTimerCheckWork() {
                    Log.v("doTimeOutWork", "doTimerCheckWorkdoTimerCheckWorkdoTimerCheckWork!");
                    // queryKey is read on each tick, so after a restart with a new order the timer
                    // checks that order.
                    syncResultStatusSuccess(queryKey);
                    if (flag_trade_success) {
                        exit();
                    }
                }

                @Override
                public void doTimeOutWork() {
                    Log.v("doTimeOutWork", "sync timeout!!!");
                    // The new order reaches queryResult again through getQrUrl, which restarts
                    // this same timer with the new id.
                    createOrder();
                    exit();
                }
            };

        payResultCheck.start(QUERY_RESULT_TIMES, TIME_QUERY_DELAY);

    }

    public void stopInquiry() {
        if (payResultCheck != null) payResultCheck.exit();
    }

    public void syncResultStatusSuccess(String key) {
        addApiCallback(getHttpService().get(ApiService.class).getUserOrderPayInfo(key), new ApiCallback<String>() {
            @Override
            public void onSuccess(String model) {
                // Any successful response counts as paid, and the returned string is not checked.
                flag_trade_success = true;
                view.paySuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
                flag_trade_success = false;
            }

            @Override
            public void onCompleted() {

            }
        });
    }

}
