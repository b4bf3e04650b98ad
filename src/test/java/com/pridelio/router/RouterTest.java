/*
 * Checks the router through RouterTable under Robolectric: a route call starts its activity with
 * the call's arguments as extras, and an interceptor set on the router options stops a route whose
 * method it matches while other routes still start. Each test reads the started intent from the
 * calling activity's shadow.
 */
package com.pridelio.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pridelio.saas.base.AppComponent;
import com.pridelio.tv.router.RouterTable;
import com.pridelio.tv.video.watchrecord.model.VideoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    @Test
    public void aRouteStartsItsActivityWithItsExtras() {
        // A plain Activity only serves as the caller; its shadow records the intent the route
        // starts instead of launching it.
        Activity activity = Robolectric.setupActivity(Activity.class);
        VideoBean bean = new VideoBean();
        bean.setId("L01-1");

        AppComponent.getInstance().getRouterService().create(RouterTable.class).VideoDetailActivity(activity, 1, bean);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.pridelio.tv.video.videodetail.view.VideoDetailActivity", intent.getComponent().getClassName());
        // The route was called with 1 as its int argument, so "type" must hold 1; the default of 0
        // makes a missing extra fail.
        assertEquals(1, intent.getIntExtra("type", 0));
        // The bean travels as a Serializable extra under "videobean", and comparing its id checks
        // that it came through.
        assertEquals("L01-1", ((VideoBean) intent.getSerializableExtra("videobean")).getId());
    }

    @Test
    public void anInterceptorOfTheOptionsStopsItsRoute() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        Router.RouterOptions options = new Router.RouterOptions("com.pridelio.tv");
        options.addInterceptor(new Interceptor() {
            @Override
            public boolean intercept(Method method, Context context) {
                // Matches on the RouterTable method's name, so only LoginActivity calls are
                // stopped.
                return method.getName().equals("LoginActivity");
            }
        });
        // The options are set before the route table is created from Router.getInstance().
        Router.initRouterOptions(options);
        RouterTable routes = Router.getInstance().create(RouterTable.class);

        routes.LoginActivity(activity);
        // Null means nothing was started, so the intercepted route went no further.
        assertNull(shadowOf(activity).getNextStartedActivity());
        routes.SearchActivity(activity);
        // SearchActivity does not match the interceptor, so it starts as usual.
        assertEquals("com.pridelio.tv.search.view.SearchActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
