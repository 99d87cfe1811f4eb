/*
 * Robolectric tests that drive the product and category screens through their views as a user
 * would, then check the result in the JSON state of the StubServer that TestApplication shares
 * with the app. openGoods and openCategories log in, walk to a loaded list and return it. row
 * forces a layout so RecyclerView holders exist. account and find read the seeded account's
 * arrays, one level of "childrens" included, so assertions compare what the server stored. After
 * each action the tests wait with Wait.until for the asynchronous request. Screens started for a
 * result get that result handed back with receiveResult, and only then does the calling screen
 * reload.
 */
package com.dorronor.waimaibiz.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.waimaibiz.Session;
import com.dorronor.waimaibiz.TestApplication;
import com.dorronor.waimaibiz.Wait;
import com.dorronor.waimaibiz.adapter.CategoryAdapter;
import com.dorronor.waimaibiz.util.DragSortCallback;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mirara.waimaibiz.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubserver.StubServer;

/** Products and categories: the category manager, the product list and its actions, the product editor, web uploads. */
@RunWith(RobolectricTestRunner.class)
public class ProductsTest {
    /**
     * The static server the app talks to; tests read its state and also change it directly (see
     * dragSortedCategoriesAreSavedInTheirNewOrder), so it outlives any single test.
     */
    private final StubServer server = TestApplication.server;

    @After
    public void tearDown() {
        // Runs after every test; because the server and session are shared, work a test left
        // pending is given time here before the next test starts.
        Wait.settle();
    }

    /** Logs in, opens 店铺 and taps 外卖商品 or 堂食商品: the product list of that family, loaded. */
    private static GoodsManagerActivity openGoods(boolean dineIn) {
        MainActivity main = Session.logInToMain();
        // The shop tab must be shown first, since the takeaway and dine-in entries live in its
        // fragment.
        Wait.click(main.findViewById(R.id.ll_shop_manager));
        GoodsManagerActivity goods = Session.tapOpen(main, main.findViewById(dineIn ? R.id.iv_tangshi : R.id.iv_waimai));
        TabLayout tabs = goods.findViewById(R.id.tab_cate);
        // Categories load asynchronously, and the product list follows the selected tab, so a list
        // with no tabs yet is not ready to assert on.
        Wait.until("the categories", () -> tabs.getTabCount() > 0);
        return goods;
    }

    /** The row at a position of a list, laid out as on a screen. */
    private static View row(RecyclerView list, int position) {
        // Robolectric lays out no RecyclerView children until it is measured and laid out; an
        // exact 1080x4000 box gives these short lists room for every row. Each call lays out
        // again, so holders reflect the adapter's latest data. A position outside the laid-out
        // rows has no holder, and the call fails with a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The first row's product name; "" while the list shows its empty row (no titleText). */
    private static String firstTitle(RecyclerView list) {
        // The empty-list row has no titleText, so findViewById gives null, which is mapped to ""
        // and lets waits poll the list before it fills.
        TextView title = row(list, 0).findViewById(R.id.titleText);
        return title == null ? "" : title.getText().toString();
    }

    private JsonObject account() {
        // The seed account is keyed by its mobile number in the server's account map.
        return server.state().accounts.get(server.seedMobile());
    }

    /**
     * Returns the live JsonObject, not a copy, so a caller may change server data through it. Only
     * the top level and one level of "childrens" are searched; null means no match.
     */
    private JsonObject find(String key, String idKey, String id) {
        for (JsonElement e : account().getAsJsonArray(key)) {
            JsonObject o = e.getAsJsonObject();
            if (id.equals(o.get(idKey).getAsString())) return o;
            // Categories may hold child categories under "childrens"; deeper nesting is not
            // searched.
            if (o.has("childrens")) for (JsonElement c : o.getAsJsonArray("childrens"))
                if (id.equals(c.getAsJsonObject().get(idKey).getAsString())) return c.getAsJsonObject();
        }
        return null;
    }

    private static ManagerClassificationActivity openCategories(GoodsManagerActivity goods) {
        ManagerClassificationActivity cates = Session.tapOpen(goods, goods.findViewById(R.id.tv_cate_manage));
        RecyclerView list = cates.findViewById(R.id.rvClassification);
        // The category manager fetches its list after opening; an empty adapter means the request
        // has not come back yet.
        Wait.until("the category list", () -> list.getAdapter().getItemCount() > 0);
        return cates;
    }

    @Test
    public void theShopAddsACategoryWithCustomTimesAndTheListReloads() {
        ManagerClassificationActivity cates = openCategories(openGoods(false));
        RecyclerView list = cates.findViewById(R.id.rvClassification);
        // The seed has three takeaway categories; the new one is expected at index 3 and raises
        // the count to 4.
        assertEquals(3, list.getAdapter().getItemCount());
        Wait.click(cates.findViewById(R.id.add_tv));
        // nextStarted hands over the intent instead of letting it run, so the same intent can be
        // matched at receiveResult below.
        Intent add = Session.nextStarted(cates);
        ClassificationEditActivity edit = Session.open(add);
        ((EditText) edit.findViewById(R.id.etName)).setText("夜宵");
        ((EditText) edit.findViewById(R.id.etSort)).setText("4");
        Wait.click(edit.findViewById(R.id.layoutShowType));
        // The show-type chooser is the latest dialog; its third option is tapped, and the save
        // records it as show_type "1".
        ViewGroup choices = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        Wait.click(((ViewGroup) choices.getChildAt(0)).getChildAt(2));
        // tvAddTime adds a time row to llTimeContainer; tapping that row opens the hour and minute
        // picker.
        Wait.click(edit.findViewById(R.id.tvAddTime));
        LinearLayout times = edit.findViewById(R.id.llTimeContainer);
        Wait.click(times.getChildAt(0));
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.wv_hour1)).setValue(22);
        ((NumberPicker) picker.findViewById(R.id.wv_minute1)).setValue(0);
        ((NumberPicker) picker.findViewById(R.id.wv_hour2)).setValue(23);
        ((NumberPicker) picker.findViewById(R.id.wv_minute2)).setValue(30);
        Wait.click(picker.findViewById(R.id.tv_confirm));
        // right_tv is the editor's save; it finishes the editor once the server accepts.
        Wait.click(edit.findViewById(R.id.right_tv));
        Wait.until("the editor to close", edit::isFinishing);

        JsonObject created = account().getAsJsonArray("cates").get(3).getAsJsonObject();
        assertEquals("夜宵", created.get("title").getAsString());
        assertEquals("1", created.get("show_type").getAsString());
        JsonObject time = created.getAsJsonArray("settime").get(0).getAsJsonObject();
        assertEquals("22:00-23:30", time.get("stime").getAsString() + "-" + time.get("ltime").getAsString());
        // The manager reloads only when the editor's OK result comes back; without this the count
        // would stay at 3.
        shadowOf(cates).receiveResult(add, Activity.RESULT_OK, null);
        Wait.until("the reloaded list", () -> list.getAdapter().getItemCount() == 4);
    }

    @Test
    public void aCategoryIsRenamedButNotLeftWithoutTitleNorDeletedWithItsProducts() {
        ManagerClassificationActivity cates = openCategories(openGoods(false));
        RecyclerView list = cates.findViewById(R.id.rvClassification);
        // Row 1 is the category with cate_id "2", shown with the title 饮品.
        Wait.click(row(list, 1).findViewById(R.id.iv_edit));
        ClassificationEditActivity edit = Session.open(Session.nextStarted(cates));
        assertEquals("饮品", ((EditText) edit.findViewById(R.id.etName)).getText().toString());
        ((EditText) edit.findViewById(R.id.etName)).setText("");
        // A blank name is refused before any request, so the toast is asserted at once without
        // waiting.
        Wait.click(edit.findViewById(R.id.right_tv));
        assertEquals("请将内容填写完整", ShadowToast.getTextOfLatestToast());
        // Deleting goes to the server, which refuses because the category still holds products;
        // the toast arrives asynchronously, hence the wait.
        Wait.click(edit.findViewById(R.id.tvDelete));
        Wait.until("the refusal", () -> "该分类下还有商品，不能删除".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());
        // Neither the refused save nor the refused delete changed the stored title.
        assertEquals("饮品", find("cates", "cate_id", "2").get("title").getAsString());
        ((EditText) edit.findViewById(R.id.etName)).setText("冷饮");
        Wait.click(edit.findViewById(R.id.right_tv));
        Wait.until("the editor to close", edit::isFinishing);
        assertEquals("冷饮", find("cates", "cate_id", "2").get("title").getAsString());
    }

    @Test
    public void dragSortedCategoriesAreSavedInTheirNewOrder() {
        ManagerClassificationActivity cates = openCategories(openGoods(true));
        RecyclerView list = cates.findViewById(R.id.rvClassification);
        // The first tap on right_tv enters sort mode; the second, further down, saves the order.
        Wait.click(cates.findViewById(R.id.right_tv));
        // Called only for its layout, so the holders for positions 0 and 1 exist for onMove.
        row(list, 0);
        new DragSortCallback().onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(1)); // a drag of the first row below the second
        find("dinein_cates", "cate_id", "21").addProperty("title", "热菜（新）"); // shows that the list is loaded again
        Wait.click(cates.findViewById(R.id.right_tv));
        // After saving, 22 holds orderby "1" and 21 holds "2": the two rows swapped.
        Wait.until("the new order", () -> "1".equals(find("dinein_cates", "cate_id", "22").get("orderby").getAsString()));
        assertEquals("2", find("dinein_cates", "cate_id", "21").get("orderby").getAsString());
        // The changed title appears only if the list is fetched again after the save, and row 1 is
        // now category 21.
        Wait.until("the reloaded list", () -> "热菜（新）".equals(((TextView) row(list, 1).findViewById(R.id.tv_name)).getText().toString()));
        assertEquals(Arrays.asList("22", "21"), ((CategoryAdapter) list.getAdapter()).getCateIds());
    }

    @Test
    public void aProductGoesOffSaleAndChosenOnesAreSoldOut() {
        GoodsManagerActivity goods = openGoods(false);
        RecyclerView list = goods.findViewById(R.id.rv_goods);
        // The first takeaway category holds three products, and row 0 is product 101.
        assertEquals(3, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("宫保鸡丁饭", ((TextView) first.findViewById(R.id.titleText)).getText().toString());
        // minusText takes the product off sale; the row then shows addText once the list has
        // reloaded.
        Wait.click(first.findViewById(R.id.minusText));
        Wait.until("the status change", () -> "0".equals(find("products", "product_id", "101").get("is_onsale").getAsString()));
        Wait.until("the reloaded row", () -> row(list, 0).findViewById(R.id.addText).getVisibility() == View.VISIBLE);

        // tv_batch enters batch mode, where tapping a row marks it as chosen instead of opening
        // it.
        Wait.click(goods.findViewById(R.id.tv_batch));
        Wait.click(row(list, 1));
        Wait.click(row(list, 2));
        // Sold out applies only to the two chosen rows, setting sale_sku "0" for 102 and 103.
        Wait.click(goods.findViewById(R.id.tv_batch_sold_out));
        Wait.until("the stock change", () -> "0".equals(find("products", "product_id", "102").get("sale_sku").getAsString()));
        assertEquals("0", find("products", "product_id", "103").get("sale_sku").getAsString());
        assertEquals("0", find("products", "product_id", "101").get("sale_type").getAsString());
    }

    @Test
    public void batchActionsWithNothingChosenAreRefused() {
        GoodsManagerActivity goods = openGoods(true);
        Wait.click(goods.findViewById(R.id.tv_batch));
        CheckBox all = goods.findViewById(R.id.cb_select_all);
        // Select-all tapped twice chooses every product and then clears them, leaving nothing
        // chosen.
        Wait.click(all);
        Wait.click(all);
        Wait.click(goods.findViewById(R.id.tv_batch_offsale));
        Wait.until("the refusal", () -> "请选择商品".equals(ShadowToast.getTextOfLatestToast()));
        // The refused batch action left product 201 on sale.
        assertEquals("1", find("dinein_products", "product_id", "201").get("is_onsale").getAsString());
    }

    @Test
    public void productsAreSortedBySalesAndADraggedOrderIsSaved() {
        GoodsManagerActivity goods = openGoods(false);
        RecyclerView list = goods.findViewById(R.id.rv_goods);
        // tv_sales orders the list by sales, which brings 牛肉面 to the top.
        Wait.click(goods.findViewById(R.id.tv_sales));
        assertEquals("牛肉面", ((TextView) row(list, 0).findViewById(R.id.titleText)).getText().toString());
        // tv_sort toggles drag-sort mode; the soldOutText tap on the third row is made in that
        // mode, and the second tv_sort tap sends the new order.
        Wait.click(goods.findViewById(R.id.tv_sort));
        Wait.click(row(list, 2).findViewById(R.id.soldOutText));
        Wait.click(goods.findViewById(R.id.tv_sort));
        // The saved order gives 102 orderby "1" and 103 orderby "2", and the reloaded list then
        // starts with 鱼香肉丝饭.
        Wait.until("the saved order", () -> "1".equals(find("products", "product_id", "102").get("orderby").getAsString()));
        assertEquals("2", find("products", "product_id", "103").get("orderby").getAsString());
        Wait.until("the reloaded list", () -> "鱼香肉丝饭".equals(((TextView) row(list, 0).findViewById(R.id.titleText)).getText().toString()));
    }


    /** The product editor, with its product and its choices of units and times loaded. */
    private static GoodsDetailActivity openEditor(GoodsManagerActivity goods, View entry) {
        GoodsDetailActivity editor = Session.tapOpen(goods, entry);
        // A new product gets only its unit and time choices loaded, so settling is enough for it.
        Wait.settle();
        // Only an edit carries a productId extra; for a new product the wait below passes at once.
        boolean edits = editor.getIntent().getStringExtra("productId") != null;
        // An edit is loaded once its name field is filled from the server.
        Wait.until("the product", () -> !edits || ((EditText) editor.findViewById(R.id.etName)).length() > 0);
        return editor;
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void theShopEditsAProductAndTheChangesAreSaved() {
        GoodsManagerActivity goods = openGoods(false);
        // The row's extraTagText opens the editor for that row's product, product 101.
        GoodsDetailActivity editor = openEditor(goods, row(goods.findViewById(R.id.rv_goods), 0).findViewById(R.id.extraTagText));
        assertEquals("宫保鸡丁饭", ((EditText) editor.findViewById(R.id.etName)).getText().toString());
        // The text in etWeight is what is saved as price, as the check on "price" below shows.
        assertEquals("22.00", ((EditText) editor.findViewById(R.id.etWeight)).getText().toString());
        assertEquals("盖饭", ((TextView) editor.findViewById(R.id.tvDetail3)).getText().toString());
        type(editor, R.id.etName, "宫保鸡丁盖饭");
        type(editor, R.id.etWeight, "23.50");
        // Toggling tbOption3 is what makes the save send is_tuijian "1".
        Wait.click(editor.findViewById(R.id.tbOption3));
        // tvDetail7 is the editor's save; it finishes the editor when the server accepts.
        Wait.click(editor.findViewById(R.id.tvDetail7));
        Wait.until("the editor to close", editor::isFinishing);
        JsonObject saved = find("products", "product_id", "101");
        assertEquals("宫保鸡丁盖饭", saved.get("title").getAsString());
        assertEquals("23.50", saved.get("price").getAsString());
        assertEquals("1", saved.get("is_tuijian").getAsString());
        // The unchanged category and the existing first specification are sent back along with the
        // edited fields.
        assertEquals("11", saved.get("cate_id").getAsString());
        assertEquals("辣度", saved.getAsJsonArray("specification").get(0).getAsJsonObject().get("key").getAsString());
    }

    @Test
    public void aNewProductGetsItsCategorySpecsAttributesAndPicture() throws Exception {
        GoodsManagerActivity goods = openGoods(true);
        GoodsDetailActivity editor = openEditor(goods, goods.findViewById(R.id.tv_add_goods));
        type(editor, R.id.etName, "凉拌木耳");

        // tvDetail3 opens the category chooser for a result; its intent is kept to match the
        // result later.
        Wait.click(editor.findViewById(R.id.tvDetail3));
        Intent toCates = Session.nextStarted(editor);
        SelectCateActivity cates = Session.open(toCates);
        RecyclerView cateList = cates.findViewById(R.id.rvCate);
        Wait.until("the categories", () -> cateList.getAdapter().getItemCount() > 0);
        // Confirming with no category chosen is refused at once.
        Wait.click(cates.findViewById(R.id.tv_right));
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());
        // The first tag of the first row is the dine-in category 21, shown as 热菜.
        Wait.click(((ViewGroup) row(cateList, 0).findViewById(R.id.tfl_tag)).getChildAt(0));
        Wait.click(cates.findViewById(R.id.tv_right));
        // The chooser's own result intent is handed to the editor, which then shows the chosen
        // category.
        shadowOf(editor).receiveResult(toCates, Activity.RESULT_OK, shadowOf(cates).getResultIntent());
        Wait.until("the chosen category", () -> "热菜".equals(((TextView) editor.findViewById(R.id.tvDetail3)).getText().toString()));

        // tvManagerSpec switches the editor to specs, showing two empty spec rows.
        Wait.click(editor.findViewById(R.id.tvManagerSpec));
        LinearLayout specs = editor.findViewById(R.id.llSpecDataList);
        assertEquals(2, specs.getChildCount());
        // Two specs: 小份 at 18 and 大份 at 28, each with a stock of 50; the saved spec_data keeps
        // this order.
        String[][] values = {{"小份", "18"}, {"大份", "28"}};
        for (int i = 0; i < 2; i++) {
            View spec = specs.getChildAt(i);
            ((EditText) spec.findViewById(R.id.specNameEdit)).setText(values[i][0]);
            ((EditText) spec.findViewById(R.id.priceEdit)).setText(values[i][1]);
            ((EditText) spec.findViewById(R.id.maxSkuEdit)).setText("50");
        }

        Wait.click(editor.findViewById(R.id.tvDetail1));
        Intent toAttributes = Session.nextStarted(editor);
        ManageAttributeActivity attributes = Session.open(toAttributes);
        type(attributes, R.id.et_attribute_name, "口味");
        for (String option : new String[]{"酸辣", "蒜香"}) {
            ViewGroup tags = attributes.findViewById(R.id.tfl_attribute);
            // The input lives in the last child of the tag layout; each DONE adds an option tag,
            // so the input is looked up again on every pass.
            EditText input = (EditText) ((ViewGroup) tags.getChildAt(tags.getChildCount() - 1)).getChildAt(0);
            input.setText(option);
            input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        }
        // tv_right_text confirms the attribute, and its result intent is handed back to the
        // editor.
        Wait.click(attributes.findViewById(R.id.tv_right_text));
        shadowOf(editor).receiveResult(toAttributes, Activity.RESULT_OK, shadowOf(attributes).getResultIntent());

        Wait.click(editor.findViewById(R.id.ivGoodsCover));
        Intent picker = Session.nextStarted(editor);
        // The three bytes become the upload's content, checked against the server's copy below.
        Session.pickPhoto(editor, picker, new byte[]{5, 6, 7});
        // The save must not run before the upload returns, or the product would be sent without
        // its photo address; settle then lets the editor take that address.
        Wait.until("the uploaded picture", () -> server.state().uploads.size() == 1);
        Wait.settle();

        Wait.click(editor.findViewById(R.id.tvDetail7));
        Wait.until("the editor to close", editor::isFinishing);
        // The server assigns the id, so the new product is found by its title.
        JsonObject created = find("dinein_products", "title", "凉拌木耳");
        assertEquals("21", created.get("cate_id").getAsString());
        assertEquals("1", created.get("is_spec").getAsString());
        assertEquals(2, created.getAsJsonArray("spec_data").size());
        assertEquals("大份", created.getAsJsonArray("spec_data").get(1).getAsJsonObject().get("spec_name").getAsString());
        // The options come back in the reverse of the order they were typed.
        assertEquals("[\"蒜香\",\"酸辣\"]", created.getAsJsonArray("specification").get(0).getAsJsonObject().get("val").toString());
        String photoUrl = created.get("photo").getAsString();
        // The upload store is keyed by the last path segment of the photo URL, and it holds the
        // exact bytes picked.
        assertArrayEquals(new byte[]{5, 6, 7}, server.state().uploads.get(photoUrl.substring(photoUrl.lastIndexOf('/') + 1)));
        RecyclerView list = Session.<GoodsManagerActivity>open(goods.getIntent()).findViewById(R.id.rv_goods); // 排序 left empty: first
        // firstTitle is "" while the list still shows its empty row, so the wait keeps polling
        // until the products arrive.
        Wait.until("the new product listed", () -> "凉拌木耳".equals(firstTitle(list)));
    }

    @Test
    public void aProductWithoutNameOrPriceIsNotSentAndAnAttributeNeedsTwoOptions() {
        GoodsManagerActivity goods = openGoods(false);
        GoodsDetailActivity editor = openEditor(goods, goods.findViewById(R.id.tv_add_goods));
        // Price and stock are set but the name is not, so the save is refused.
        type(editor, R.id.etWeight, "12");
        type(editor, R.id.etStock, "10");
        Wait.click(editor.findViewById(R.id.tvDetail7));
        assertEquals("请将内容填写完整", ShadowToast.getTextOfLatestToast());
        type(editor, R.id.etName, "卤蛋");
        // With a name but an emptied price the save is refused too, and the editor stays open.
        type(editor, R.id.etWeight, "");
        Wait.click(editor.findViewById(R.id.tvDetail7));
        assertFalse(editor.isFinishing());
        // The seed's six takeaway products are unchanged, so neither attempt reached the server.
        assertEquals(6, account().getAsJsonArray("products").size());

        ManageAttributeActivity attributes = Session.tapOpen(editor, editor.findViewById(R.id.tvDetail1));
        type(attributes, R.id.et_attribute_name, "温度");
        // An attribute with a name but no options is refused, and its screen stays open.
        Wait.click(attributes.findViewById(R.id.tv_right_text));
        assertEquals("属性选项里至少有两种不同属性", ShadowToast.getTextOfLatestToast());
        assertFalse(attributes.isFinishing());
    }

    @Test
    public void aDeletedProductLeavesTheMenu() {
        GoodsManagerActivity goods = openGoods(false);
        TabLayout tabs = goods.findViewById(R.id.tab_cate);
        // The third tab's category lists 豆浆油条, product 106, as its first row.
        tabs.getTabAt(2).select();
        RecyclerView list = goods.findViewById(R.id.rv_goods);
        Wait.until("the category's products", () -> "豆浆油条".equals(firstTitle(list)));
        GoodsDetailActivity editor = openEditor(goods, row(list, 0).findViewById(R.id.extraTagText));
        assertEquals("豆浆油条", ((EditText) editor.findViewById(R.id.etName)).getText().toString());
        Wait.click(editor.findViewById(R.id.tvDelete));
        Wait.until("the editor to close", editor::isFinishing);
        // After the delete the product no longer exists in the server state.
        assertNull(find("products", "product_id", "106"));
    }

    @Test
    public void aWebPageUploadsAPictureAndGetsItsAddressBack() throws Exception {
        Session.logInToMain();
        // A page on the stub server's host, opened in the in-app web view.
        String url = "http://" + server.host() + "/page/wmbiz/webview/index";
        IdentifyWebViewActivity page = Session.open(new Intent(RuntimeEnvironment.getApplication(), IdentifyWebViewActivity.class).putExtra("url", url));
        WebView web = page.findViewById(R.id.web_view);
        // The page's JS bridge is registered as "JHAPP"; its class is not known here, so
        // onUploadImg is called by reflection with the JSON the page would pass.
        Object bridge = shadowOf(web).getJavascriptInterface("JHAPP");
        // "callback" names the page function that later gets the uploaded address: setPhoto.
        bridge.getClass().getMethod("onUploadImg", String.class).invoke(bridge, "{\"callback\":\"setPhoto\"}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // The choice dialog appears only after permission handling, so the test waits for it.
        Wait.until("the picker choice", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The first choice starts the photo picker intent, which pickPhoto then answers.
        choices.performItemClick(choices.getChildAt(0), 0, 0);
        Intent picker = Session.nextStarted(page);

        Session.pickPhoto(page, picker, new byte[]{1, 2, 3, 4});

        // The upload result reaches the page as one evaluated javascript: URL calling setPhoto
        // with the uploaded address.
        Wait.until("the page's callback", () -> shadowOf(web).getLastEvaluatedJavascript() != null);
        // This test makes only one upload, so the first key is its file name.
        String name = server.state().uploads.keySet().iterator().next();
        String uploaded = "http://" + server.host() + "/upload/" + name;
        assertEquals("javascript:setPhoto(\"" + uploaded + "\")", shadowOf(web).getLastEvaluatedJavascript());
        assertArrayEquals(new byte[]{1, 2, 3, 4}, server.state().uploads.get(name));
    }
}
