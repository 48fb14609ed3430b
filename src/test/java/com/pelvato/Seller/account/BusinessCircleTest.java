/*
 * Walks one full post through the business circle. It binds the goods sync service so the activity
 * can connect, opens the empty circle, and composes a post in the send screen. The album result is
 * simulated with two generated JPEG files. The post is then confirmed, and the send screen's
 * result is fed back to the circle. Afterwards the test checks the counter and the empty view,
 * waits for the server to hold the post, and opens the viewer from the photo grid.
 */
package com.pelvato.Seller.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvato.Seller.Activitys.ActivityAlbum;
import com.pelvato.Seller.Activitys.ActivityBusinessCircle;
import com.pelvato.Seller.Activitys.ActivitySendBusinessDynamic;
import com.pelvato.Seller.Activitys.ActivityViewer;
import com.pelvato.Seller.R;
import com.pelvato.Seller.YidianService.GoodsSynchronizationService;
import com.x.mymall.business.contract.dto.BusinessAreaDTO;
import com.x.mymall.business.contract.service.BusinessAppService;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testutil.Await;
import testutil.Host;

@RunWith(RobolectricTestRunner.class)
public class BusinessCircleTest {
    /** The empty business circle opened by its launch action; the first post, text with a link and two album photos, is kept locally, listed in the photo grid, counted and uploaded; a grid photo opens the viewer on it. */
    @Test
    public void postsNewsToTheCircle() throws Exception {
        Host.signIn();
        // setupService creates the service. Registering its binder makes the activity's
        // bindService connect to this instance.
        GoodsSynchronizationService sync = Robolectric.setupService(GoodsSynchronizationService.class);
        shadowOf(AccountSession.app()).setComponentNameAndServiceForBindService(
                new ComponentName(AccountSession.app(), GoodsSynchronizationService.class), sync.onBind(null));
        ActivityBusinessCircle circle = AccountSession.start(ActivityBusinessCircle.class, new Intent("android.intent.action.BUSINESSCIRCLE"));
        TextView count = (TextView) circle.findViewById(R.id.count_text);
        View empty = circle.findViewById(R.id.empty_layout);
        // Before any post the empty layout shows and the counter is hidden.
        Await.until(() -> empty.getVisibility() == View.VISIBLE && count.getVisibility() == View.GONE);

        circle.findViewById(R.id.send).performClick();
        ActivitySendBusinessDynamic send = AccountSession.next(circle, ActivitySendBusinessDynamic.class);
        // Sending with no text must be refused with a toast.
        send.findViewById(R.id.title_right_textview).performClick();
        assertEquals("发布的信息不得为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) send.findViewById(R.id.business_area_content)).setText("本周新品上架 http://shop.example/new");
        GridView pictures = (GridView) send.findViewById(R.id.business_area_pic);
        // The first grid cell opens the picture source dialog; its second option leads to the
        // album.
        pictures.performItemClick(null, 0, 0);
        ListView options = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_btn);
        options.performItemClick(null, 1, 1);
        Intent album = shadowOf(send).getNextStartedActivity();
        assertEquals(ActivityAlbum.class.getName(), album.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<String>();
        picked.add(picture("news.jpg").getPath());
        picked.add(picture("more.jpg").getPath());
        // Stands in for the album screen by returning two real file paths under "select_path".
        shadowOf(send).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_path", picked));

        send.findViewById(R.id.title_right_textview).performClick();
        AccountSession.clickInDialog(R.id.btn_confirm);
        Await.until(send::isFinishing);
        // The circle updates its counter only after receiving the send screen's result.
        AccountSession.returnResult(circle, send);
        assertEquals("共发布1条消息", count.getText().toString());
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals(View.GONE, empty.getVisibility());
        // The upload is asynchronous, so the server's post count is polled until it reaches 1.
        Await.until(() -> AccountSession.service(BusinessAppService.class).getBusinessAreaTotalitySeller() == 1);
        // Reads the first page of 15 posts; the newest post is at index 0.
        BusinessAreaDTO post = (BusinessAreaDTO) AccountSession.service(BusinessAppService.class).getBusinessAreaListSeller(1, 15).get(0);
        // The link is taken out of the post text and stored apart from it.
        assertEquals("http://shop.example/new", post.getLinkUrl());
        assertEquals(2, post.getImageUrlListCollection().size());

        GridView grid = (GridView) circle.findViewById(R.id.shop_photo_grid);
        // Position 1 is the second of the two photos, so the viewer header reports 2 of 2.
        grid.performItemClick(null, 1, 0);
        ActivityViewer viewer = AccountSession.next(circle, ActivityViewer.class);
        assertEquals("当前第2张, 共2张", ((TextView) viewer.findViewById(R.id.header_title)).getText().toString());
    }

    /**
     * Writes a 64x48 solid blue JPEG at quality 90 into the cache directory, giving the album
     * result real files.
     */
    private static File picture(String name) throws Exception {
        File file = new File(AccountSession.app().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
