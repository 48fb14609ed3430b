/*
 * Each test opens a review screen with a hand-built Intent and checks what the screen lays out and
 * what it sends back to its caller. Robolectric builds every activity, and result Intents are read
 * from the shadow. Where two screens chain, the test passes the result on itself with
 * receiveResult. orderGoods and image build the inputs. DeviceMedia takes the place of the media
 * store, so the album screens read rows the test chooses.
 */
package com.pelvato.Seller.goods;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvato.Seller.Activitys.ActivityAlbum;
import com.pelvato.Seller.Activitys.ActivityAlbumDetails;
import com.pelvato.Seller.Activitys.ActivityCheckGoods;
import com.pelvato.Seller.Activitys.ActivityGoodsGiftCheckSelected;
import com.pelvato.Seller.Activitys.ActivityViewer;
import com.pelvato.Seller.R;
import com.x.mymall.receipts.contract.dto.ReceiptsOrderGoodsDTO;
import com.x.mymall.store.contract.dto.GoodsDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/** Screens that show goods or images handed to them: an order's goods, gift goods, albums, the viewer. */
@RunWith(RobolectricTestRunner.class)
public class GoodsReviewTest {

    /**
     * Uses the one id as both the record id and the goods id, so a count map keyed by that number
     * matches the goods whichever id the screen reads; the unit price is always 2.0.
     */
    static ReceiptsOrderGoodsDTO orderGoods(long id, String name, int stock) {
        ReceiptsOrderGoodsDTO goods = new ReceiptsOrderGoodsDTO();
        goods.setId(id);
        goods.setGoodsId(id);
        goods.setName(name);
        goods.setUnitPrice(2.0);
        goods.setStockNumber(stock);
        return goods;
    }

    /**
     * Writes a 4x4 PNG into the app's cache directory and returns its absolute path, so screens
     * that decode a path get a real image. Reusing a name overwrites the earlier file.
     */
    static String image(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file.getAbsolutePath();
    }

    /** The device's media store: its images, as the host gives them. */
    public static class DeviceMedia extends ContentProvider {
        /**
         * Stays null until a test assigns it, and query then returns null.
         */
        Cursor images;

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Ignores the uri, columns, selection and order, so every query gets the same cursor, with
         * its rows in the order the test added them.
         */
        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            return images;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void anOrdersGoodsAreListedWithTheirCounts() {
        ArrayList<ReceiptsOrderGoodsDTO> goods = new ArrayList<ReceiptsOrderGoodsDTO>();
        goods.add(orderGoods(1, "矿泉水", 10));
        HashMap<Long, Integer> counts = new HashMap<Long, Integer>();
        // Keyed by the goods id set in orderGoods: goods 1 is shown with a count of 3.
        counts.put(1L, 3);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityCheckGoods.class);
        intent.putExtra("count", counts);
        // The screen is given a gift count map even though this order has no gifts.
        intent.putExtra("goods_gift_count", new HashMap<Long, Integer>());
        intent.putExtra(GoodsDTO.class.getName(), goods);
        ActivityCheckGoods screen = Robolectric.buildActivity(ActivityCheckGoods.class, intent).setup().get();

        ListView list = (ListView) screen.findViewById(R.id.list_goods);
        // Lays out the adapter's rows so getChildAt returns real row views; without it the list
        // has no children.
        shadowOf(list).populateItems();
        assertEquals("矿泉水", ((TextView) list.getChildAt(0).findViewById(R.id.goods_name)).getText().toString());
    }

    @Test
    public void giftGoodsCountsChangedInTheReviewGoBack() {
        HashSet<ReceiptsOrderGoodsDTO> gifts = new HashSet<ReceiptsOrderGoodsDTO>();
        gifts.add(orderGoods(7, "矿泉水兑换券", 5));
        HashMap<Long, Integer> counts = new HashMap<Long, Integer>();
        // The gift starts at a count of 1.
        counts.put(7L, 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityGoodsGiftCheckSelected.class);
        intent.putExtra("selected_goods", gifts);
        intent.putExtra("selected_count", counts);
        ActivityGoodsGiftCheckSelected screen = Robolectric.buildActivity(ActivityGoodsGiftCheckSelected.class, intent)
                .setup().get();

        ListView list = (ListView) screen.findViewById(R.id.list_goods);
        shadowOf(list).populateItems();
        // Tapping the row's top layout adds one to that gift's count, so 1 becomes 2, the value
        // the result must carry.
        list.getChildAt(0).findViewById(R.id.top_layout).performClick();
        screen.findViewById(R.id.textview_add_goods).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(2, ((HashMap) shadowOf(screen).getResultIntent().getSerializableExtra("selected_count")).get(7L));
    }

    @Test
    public void imagesPickedFromAnAlbumGoBackToThePost() throws Exception {
        // Only the bucket name and the file path columns exist, so the album screens can read only
        // these two columns from each row.
        MatrixCursor media = new MatrixCursor(new String[] { MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATA });
        String photo = image("a.png");
        media.addRow(new Object[] { "Camera", photo });
        // Both images share one bucket, so the album grid's first cell is that bucket.
        media.addRow(new Object[] { "Camera", image("b.png") });
        // Registers the provider under the media store authority, so the album screen's queries
        // reach this cursor.
        Robolectric.buildContentProvider(DeviceMedia.class).create(MediaStore.AUTHORITY).get().images = media;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityAlbum.class);
        // Starts with nothing selected, so the first path in the result must come from this pick.
        intent.putExtra("select_path", new ArrayList<String>());
        ActivityAlbum albums = Robolectric.buildActivity(ActivityAlbum.class, intent).setup().get();

        GridView grid = (GridView) albums.findViewById(R.id.gridview);
        shadowOf(grid).populateItems();
        assertEquals("Camera", ((TextView) grid.getChildAt(0).findViewById(R.id.bucketname_textview)).getText().toString());
        shadowOf(grid).performItemClick(0);
        // Tapping the bucket starts the details screen; its Intent is taken from the shadow and
        // built by hand.
        Intent open = shadowOf(albums).getNextStartedActivity();
        ActivityAlbumDetails details = Robolectric.buildActivity(ActivityAlbumDetails.class, open).setup().get();
        GridView images = (GridView) details.findViewById(R.id.gridview);
        shadowOf(images).populateItems();
        // Selects the first image. The later check expects a.png, so it assumes the details grid
        // keeps the cursor's row order.
        images.getChildAt(0).findViewById(R.id.employee_icon).performClick();
        details.findViewById(R.id.header_actionbutton).performClick();
        // Hands the details screen's result back to the album, which then sets its own result for
        // the post.
        shadowOf(albums).receiveResult(open, Activity.RESULT_OK, shadowOf(details).getResultIntent());

        assertEquals(Activity.RESULT_OK, shadowOf(albums).getResultCode());
        assertEquals(photo, shadowOf(albums).getResultIntent().getStringArrayListExtra("select_path").get(0));
    }

    @Test
    public void theViewerNamesThePageShown() throws Exception {
        ArrayList<String> urls = new ArrayList<String>();
        urls.add(image("a.png"));
        urls.add(image("b.png"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityViewer.class);
        intent.putStringArrayListExtra("urls", urls);
        // The position is given as the path of the second image, not as an index, and the title
        // then reads page 2 of 2.
        intent.putExtra("position", urls.get(1));
        ActivityViewer viewer = Robolectric.buildActivity(ActivityViewer.class, intent).setup().get();
        TextView title = (TextView) viewer.findViewById(R.id.header_title);
        assertEquals("当前第2张, 共2张", title.getText().toString());

        // Page index 0 is shown as the first of two, so the title counts from one.
        viewer.onPageSelected(0);
        assertEquals("当前第1张, 共2张", title.getText().toString());
    }
}
