/*
 * Robolectric tests for the older product screens, run against the stub server's seeded shop. Each
 * test enters through `productManager` or `productList` and drives the views directly: clicks,
 * text entry, list item clicks, picker dialogs and popup lists. It then checks both the screens
 * and the server's "cates" and "products" arrays, which `account` and `find` read. Screens started
 * for a result do not report back on their own here, so `returnResult` passes the child's result
 * to the parent before the parent's list is expected to reload. Many steps rely on the seeded
 * data: three categories, five products and ids such as 103 to 105.
 */
package com.dorronor.waimaibiz.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.waimaibiz.Session;
import com.dorronor.waimaibiz.TestApplication;
import com.dorronor.waimaibiz.Wait;
import com.google.gson.JsonArray;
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


import stubserver.StubServer;

/**
 * The older product screens, entered at ProductManagerActivity (店铺商品管理 and 商品分类管理): categories and
 * sub-categories, products by category with on/off sale, search, the product form, specs.
 */
@RunWith(RobolectricTestRunner.class)
public class OldProductsTest {
    /**
     * The shared stub server of the test application, kept here so the helpers can read the seeded
     * account's state.
     */
    private final StubServer server = TestApplication.server;

    @After
    public void tearDown() {
        Wait.settle();
    }

    /** Logs the seeded shop in and opens the product manager, the older screens' way in. */
    private Activity productManager() {
        Session.logInToMain();
        return Session.open(new Intent(RuntimeEnvironment.getApplication(), ProductManagerActivity.class));
    }

    /** The product manager's 店铺商品管理: the product list. */
    private Activity productList() {
        Activity manager = productManager();
        return Session.tapOpen(manager, manager.findViewById(R.id.ll_product_manager));
    }

    /** Hands a finished screen's result back to the screen that started it for a result. */
    private static void returnResult(Activity child, Activity parent) {
        // Uses the child's own starting intent as the request, so the parent can match the result
        // to the request it made.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    private JsonArray account(String key) {
        // Returns the array held in the server's live state, so changes made by the server or by
        // the test show up on the next read.
        return server.state().accounts.get(server.seedMobile()).getAsJsonArray(key);
    }

    private JsonObject find(JsonArray list, String key, String value) {
        // Returns the first element whose key's value equals `value`, or null when there is none.
        // The null is what the deletion checks assert on.
        for (JsonElement e : list) if (value.equals(e.getAsJsonObject().get(key).getAsString())) return e.getAsJsonObject();
        return null;
    }

    /** Picks a row of the option picker (a list dialog) that is showing. */
    private static void pick(String text) {
        // The latest dialog is cast to AlertDialog, so the picker must be a list dialog. Each item
        // is compared by `String.valueOf`. The main looper is idled so the click's effects are
        // applied before returning, and a missing option fails the test.
        ListView list = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (String.valueOf(list.getAdapter().getItem(i)).equals(text)) {
                list.performItemClick(null, i, i);
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        throw new AssertionError("no option " + text);
    }

    private static void waitRows(ListView list, int count) {
        // The adapter can be null before the screen's data arrives, so the null check keeps the
        // wait from throwing early.
        Wait.until(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == count);
    }

    private static String rowText(ListView list, int position, int id) {
        // Builds the row from the adapter without a recycled view, so the text reflects the
        // adapter's current data rather than what was last drawn.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void categoriesAreListedAddedEditedAndDeletedTogether() {
        Activity manager = productManager();
        Activity categories = Session.tapOpen(manager, manager.findViewById(R.id.ll_product_category_manager));
        ListView list = categories.findViewById(R.id.lv_message);
        // The seeded shop has three categories, and 早餐 is row 2.
        waitRows(list, 3);
        assertEquals("早餐", rowText(list, 2, R.id.tv_category));

        Activity add = Session.tapOpen(categories, categories.findViewById(R.id.fm_add));
        ((EditText) add.findViewById(R.id.et_classfy_name)).setText("夜宵");
        ((EditText) add.findViewById(R.id.et_sort_num)).setText("4");
        // Choosing custom display and then a 21:00–23:30 window is saved on the server as
        // show_type "1", with the window in `settime`, as checked below.
        Wait.click(add.findViewById(R.id.tv_custom_display));
        Wait.click(add.findViewById(R.id.tv_start_time));
        pick("21:00");
        Wait.click(add.findViewById(R.id.tv_end_time));
        pick("23:30");
        Wait.click(add.findViewById(R.id.bt_save));
        // Finishing is the sign that the save succeeded. `returnResult` then makes the category
        // list reload, which now shows 4 rows.
        Wait.until("the category saved", add::isFinishing);
        JsonObject created = find(account("cates"), "title", "夜宵");
        assertEquals("1", created.get("show_type").getAsString());
        assertEquals("21:00", created.getAsJsonArray("settime").get(0).getAsJsonObject().get("stime").getAsString());
        returnResult(add, categories);
        waitRows(list, 4);

        // The modify icon of row 2 (早餐) opens the edit form, which shows that category's seeded
        // start time of 06:00.
        Activity edit = Session.tapOpen(categories, list.getAdapter().getView(2, null, list).findViewById(R.id.iv_modify));
        assertEquals("06:00", ((TextView) edit.findViewById(R.id.tv_start_time)).getText().toString());
        ((TextView) edit.findViewById(R.id.tv_end_time)).setText("");
        Wait.click(edit.findViewById(R.id.bt_save));
        assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());
        Wait.click(edit.findViewById(R.id.tv_all_display));
        Wait.click(edit.findViewById(R.id.bt_save));
        Wait.until("the category updated", edit::isFinishing);
        assertEquals("0", find(account("cates"), "title", "早餐").get("show_type").getAsString());
        returnResult(edit, categories);
        Wait.until("全部显示", () -> "全部显示".equals(rowText(list, 2, R.id.tv_display_setting)));

        // `right_tv` switches the list to selection mode. Deleting with nothing selected only
        // shows a toast.
        Wait.click(categories.findViewById(R.id.right_tv));
        Wait.click(categories.findViewById(R.id.tv_delete));
        assertEquals("你还没有选中", ShadowToast.getTextOfLatestToast());
        // Rows 1 and 3 are selected by clicking their built row views. Deleting leaves 2 rows and
        // removes both categories on the server, and product 104 is removed along with its
        // category.
        list.getAdapter().getView(1, null, list).performClick();
        list.getAdapter().getView(3, null, list).performClick();
        Wait.click(categories.findViewById(R.id.tv_delete));
        waitRows(list, 2);
        assertNull(find(account("cates"), "title", "饮品"));
        assertNull(find(account("cates"), "title", "夜宵"));
        assertNull(find(account("products"), "product_id", "104"));
    }

    private static int rowOf(ListView list, int id, String text) {
        // Returns the first row whose text view matches, and fails the test when no row does.
        for (int i = 0; i < list.getAdapter().getCount(); i++) if (rowText(list, i, id).equals(text)) return i;
        throw new AssertionError("no row " + text);
    }

    /** Taps a view inside row position of a list (the adapter's own listeners, as bound for that row). */
    private static void tapInRow(ListView list, int position, int id) {
        Wait.click(list.getAdapter().getView(position, null, list).findViewById(id));
    }

    /** 商品分类 → the first category's sub-categories, once both are listed. */
    private Activity subCategories() {
        Activity manager = productManager();
        Activity categories = Session.tapOpen(manager, manager.findViewById(R.id.ll_product_category_manager));
        ListView list = categories.findViewById(R.id.lv_message);
        waitRows(list, 3);
        // Tapping row 0 (主食) opens its sub-category screen, which is seeded with two
        // sub-categories.
        Activity subs = Session.tapOpen(categories, list.getAdapter().getView(0, null, list));
        waitRows(subs.findViewById(R.id.lv_message), 2);
        return subs;
    }

    @Test
    public void subCategoriesAreAddedRenamedAndDeletedWithTheirProducts() {
        Activity subs = subCategories();
        ListView rows = subs.findViewById(R.id.lv_message);
        assertEquals("主食", ((TextView) subs.findViewById(R.id.tv_parent_category)).getText().toString());

        // The add dialog refuses a name without a sort number. Once number 3 is filled in, the
        // save goes through and the list grows to 3 rows.
        Wait.click(subs.findViewById(R.id.iv_add));
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.manage_name)).setText("米粉");
        Wait.click(form.findViewById(R.id.manage_positive));
        assertEquals("请将信息补充完整", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.manage_number)).setText("3");
        Wait.click(form.findViewById(R.id.manage_positive));
        waitRows(rows, 3);

        // The repair icon of row 1 opens the same dialog for that row, and renaming it changes row
        // 1's text.
        tapInRow(rows, 1, R.id.iv_repair);
        form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.manage_name)).setText("拉面");
        Wait.click(form.findViewById(R.id.manage_positive));
        Wait.until("the renamed row", () -> "拉面".equals(rowText(rows, 1, R.id.tv_category)));

        // `tv_editor` enters edit mode and row 1 is checked by an item click. After the confirm
        // dialog, sub-category 12 and its product 103 leave the server while 11 stays.
        Wait.click(subs.findViewById(R.id.tv_editor));
        rows.performItemClick(null, 1, 1);
        Wait.click(subs.findViewById(R.id.tv_delete));
        Wait.click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_positive));
        waitRows(rows, 2);
        JsonArray children = find(account("cates"), "cate_id", "1").getAsJsonArray("childrens");
        assertNull(find(children, "cate_id", "12"));
        assertTrue(find(children, "cate_id", "11") != null);
        assertNull(find(account("products"), "product_id", "103"));
        // Going back after a change puts a true "repair" extra in the result, which the parent
        // screen reads.
        Wait.click(subs.findViewById(R.id.title_back));
        assertTrue(shadowOf(subs).getResultIntent().getBooleanExtra("repair", false));
    }

    @Test
    public void selectAllSelectsEveryRowAgainAfterEditingWasCancelled() {
        Activity subs = subCategories();
        ListView rows = subs.findViewById(R.id.lv_message);
        // Sequence: enter editing, select all, leave editing, enter again, select all. The second
        // select-all must check both rows again.
        Wait.click(subs.findViewById(R.id.tv_editor));
        Wait.click(subs.findViewById(R.id.ll_all_select));
        Wait.click(subs.findViewById(R.id.tv_editor));
        Wait.click(subs.findViewById(R.id.tv_editor));
        Wait.click(subs.findViewById(R.id.ll_all_select));
        assertEquals(2, rows.getCheckedItemCount());
    }

    @Test
    public void productsAreFilteredByCategoryAndStatusAndPutOnSaleTogether() {
        Activity products = productList();
        ListView list = products.findViewById(R.id.list_view);
        waitRows(list, 5);
        // `ll_sale` reorders the list, and 牛肉面 must then come first.
        Wait.click(products.findViewById(R.id.ll_sale));
        Wait.until("the best seller first", () -> rowText(list, 0, R.id.tv_product_name).equals("牛肉面"));

        Wait.click(products.findViewById(R.id.classify_layout));
        // The category filter is a popup window, so its list is found in the application's latest
        // popup. Position 2 narrows the products to one.
        ListView left = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.left_list);
        left.performItemClick(null, 2, 2);
        waitRows(list, 1);
        assertEquals("柠檬茶", rowText(list, 0, R.id.tv_product_name));
        Wait.click(products.findViewById(R.id.orderby_layout));
        ListView status = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.orderby_list);
        // Status position 1 shows the off-sale product of the same category, 酸梅汤.
        status.performItemClick(null, 1, 1);
        Wait.until("the off-sale drink", () -> list.getAdapter().getCount() == 1 && rowText(list, 0, R.id.tv_product_name).equals("酸梅汤"));

        // `ll_product_manager` enters batch mode, and toggling sale status with nothing selected
        // shows a toast. Selecting row 0 and toggling puts product 105 on sale (is_onsale "1"), so
        // it leaves this off-sale list.
        Wait.click(products.findViewById(R.id.ll_product_manager));
        Wait.click(products.findViewById(R.id.ll_group_status));
        assertEquals("没有选中需要上下架的商品", ShadowToast.getTextOfLatestToast());
        list.performItemClick(null, 0, 0);
        Wait.click(products.findViewById(R.id.ll_group_status));
        waitRows(list, 0);
        assertEquals("1", find(account("products"), "product_id", "105").get("is_onsale").getAsString());
    }

    @Test
    public void theProductListPagesTenAtATime() {
        JsonArray menu = account("products");
        // Ten deep copies of the first product, with ids 500–509, bring the total to 15. The first
        // page shows 10 and one load-more shows 15. The next load-more finds nothing more and
        // shows the no-more toast, and the count stays at 15.
        for (int i = 0; i < 10; i++) {
            JsonObject copy = menu.get(0).getAsJsonObject().deepCopy();
            copy.addProperty("product_id", String.valueOf(500 + i));
            copy.addProperty("title", "套餐" + i);
            menu.add(copy);
        }
        Activity products = productList();
        ListView list = products.findViewById(R.id.list_view);
        waitRows(list, 10);
        com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout refresh = products.findViewById(R.id.refresh_layout);
        refresh.startLoadMore();
        waitRows(list, 15);
        refresh.startLoadMore();
        Wait.until("the last page", () -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(15, list.getAdapter().getCount());
    }

    @Test
    public void productsAreSearchedByTitle() {
        Activity products = productList();
        Activity search = Session.tapOpen(products, products.findViewById(R.id.right_second_tv));
        EditText keyword = search.findViewById(R.id.et_order_num);
        ListView list = search.findViewById(R.id.list_view);
        keyword.requestFocus();
        shadowOf(search).setCurrentFocus(keyword); // the field a user typed into
        // Searching with an empty field shows 请输入商品名称.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入商品名称", ShadowToast.getTextOfLatestToast());

        // 面 matches only 牛肉面 among the seeded products, so the no-data view stays hidden. 披萨
        // matches nothing, so the no-data view appears.
        keyword.setText("面");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitRows(list, 1);
        assertEquals("牛肉面", rowText(list, 0, R.id.tv_product_name));
        assertEquals(View.GONE, search.findViewById(R.id.ll_no_data).getVisibility());
        keyword.setText("披萨");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Wait.until("no result", () -> search.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aProductIsAddedWithCategoryUnitAndPhoto() throws Exception {
        Activity products = productList();
        Activity form = Session.tapOpen(products, products.findViewById(R.id.ll_add_product));
        ((EditText) form.findViewById(R.id.et_product_name)).setText("酸辣粉");
        Wait.settle(); // the form's categories are in
        Wait.click(form.findViewById(R.id.rl_product_select));
        Dialog cates = ShadowDialog.getLatestDialog();
        RecyclerView grid = cates.findViewById(R.id.rv_list);
        // The test does not rely on the grid's laid-out children. It creates and binds a holder
        // for position 0 itself and clicks it, so the adapter's own listener picks the first
        // category, which the server saves as cate_id "1".
        RecyclerView.ViewHolder first = grid.getAdapter().createViewHolder(grid, 0);
        grid.getAdapter().bindViewHolder(first, 0);
        first.itemView.performClick();
        Wait.click(cates.findViewById(R.id.tv_confirm));
        assertEquals("已选1个分类", ((TextView) form.findViewById(R.id.tv_selected_classify)).getText().toString());
        Wait.click(form.findViewById(R.id.ll_sale_type));
        // The unit picker appears only once its dialog is an AlertDialog, so the test waits for
        // that before `pick`.
        Wait.until("the units", () -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
        pick("碗");
        Wait.click(form.findViewById(R.id.rl_system_select));
        Wait.until("the platform categories", () -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        pick("美食");
        assertEquals("美食", ((TextView) form.findViewById(R.id.tv_system_name)).getText().toString());
        ((EditText) form.findViewById(R.id.et_line_num)).setText("5");
        ((EditText) form.findViewById(R.id.et_group_price)).setText("1");
        // Without a sale price the form refuses with 请填写完资料.
        Wait.click(form.findViewById(R.id.bt_confirm));
        assertEquals("请填写完资料", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_sale_price)).setText("16.5");

        Wait.click(form.findViewById(R.id.iv_add_photo));
        Intent picker = Session.nextStarted(form);
        // The picker intent is answered with the bytes 9, 8, 7 as the photo.
        Session.pickPhoto(form, picker, new byte[]{9, 8, 7});
        Wait.click(form.findViewById(R.id.bt_confirm));
        Wait.until("the product saved", form::isFinishing);
        JsonObject created = find(account("products"), "title", "酸辣粉");
        assertEquals("1", created.get("cate_id").getAsString());
        assertEquals("碗", created.get("unit").getAsString());
        assertEquals("16.5", created.get("price").getAsString());
        assertArrayEquals(new byte[]{9, 8, 7}, server.state().uploads.get(created.get("photo").getAsString().replaceAll(".*/", "")));
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        // After the result is returned, the list holds 6 products. The new product's `tv_three`
        // opens the edit form, which still shows one selected category, and the price is changed
        // to 18.
        returnResult(form, products);
        ListView list = products.findViewById(R.id.list_view);
        waitRows(list, 6);
        Activity edit = Session.tapOpen(products, list.getAdapter().getView(rowOf(list, R.id.tv_product_name, "酸辣粉"), null, list).findViewById(R.id.tv_three));
        assertEquals("已选1个分类", ((TextView) edit.findViewById(R.id.tv_selected_classify)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_sale_price)).setText("18");
        Wait.click(edit.findViewById(R.id.bt_confirm));
        Wait.until("the product updated", edit::isFinishing);
        assertEquals("18", find(account("products"), "title", "酸辣粉").get("price").getAsString());
    }

    @Test
    public void theSystemCategoryPickedInTheFormIsSaved() {
        Activity products = productList();
        ListView list = products.findViewById(R.id.list_view);
        waitRows(list, 5);
        // 柠檬茶 is product 104. Picking 甜品饮品 stores cat_id "2" and cat_name, which are separate from
        // the shop's own category fields.
        Activity edit = Session.tapOpen(products, list.getAdapter().getView(rowOf(list, R.id.tv_product_name, "柠檬茶"), null, list).findViewById(R.id.tv_three));
        Wait.click(edit.findViewById(R.id.rl_system_select));
        Wait.until("the platform categories", () -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        pick("甜品饮品");
        Wait.click(edit.findViewById(R.id.bt_confirm));
        Wait.until("the product updated", edit::isFinishing);
        JsonObject saved = find(account("products"), "product_id", "104");
        assertEquals("2", saved.get("cat_id").getAsString());
        assertEquals("甜品饮品", saved.get("cat_name").getAsString());
    }

    @Test
    public void aProductsSpecsAreListedDeletedAndAdded() {
        Activity products = productList();
        ListView list = products.findViewById(R.id.list_view);
        waitRows(list, 5);
        // `tv_one` in 牛肉面's row (product 103) starts the spec screen from the adapter, so the
        // started intent is opened by hand.
        Wait.click(list.getAdapter().getView(rowOf(list, R.id.tv_product_name, "牛肉面"), null, list).findViewById(R.id.tv_one));
        Activity specs = Session.open(Session.nextStarted(products));
        ListView rows = specs.findViewById(R.id.list_view);
        waitRows(rows, 2);
        assertEquals("牛肉面", ((TextView) specs.findViewById(R.id.title_name)).getText().toString());
        // `tv_one` in spec row 0 deletes that spec, leaving one spec in the server's spec_data.
        tapInRow(rows, 0, R.id.tv_one);
        waitRows(rows, 1);
        assertEquals(1, find(account("products"), "product_id", "103").getAsJsonArray("spec_data").size());

        // `ll_bottom` opens the add form. Saving without a group price fails. `tv_customer_store`
        // enables a custom stock, so the 20 typed into `et_ku_num` is saved as sale_sku.
        Activity add = Session.tapOpen(specs, specs.findViewById(R.id.ll_bottom));
        ((EditText) add.findViewById(R.id.ed_product_name)).setText("特大碗");
        ((EditText) add.findViewById(R.id.et_price)).setText("26");
        Wait.click(add.findViewById(R.id.right_tv));
        assertEquals("请将信息补充完整", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_group_price)).setText("1");
        Wait.click(add.findViewById(R.id.tv_customer_store));
        ((EditText) add.findViewById(R.id.et_ku_num)).setText("20");
        Wait.click(add.findViewById(R.id.right_tv));
        Wait.until("the spec saved", add::isFinishing);
        waitRows(rows, 2);
        JsonObject spec = find(find(account("products"), "product_id", "103").getAsJsonArray("spec_data"), "spec_name", "特大碗");
        assertEquals("20", spec.get("sale_sku").getAsString());

        Activity edit = Session.tapOpen(specs, rows.getAdapter().getView(rowOf(rows, R.id.tv_selected_classify, "特大碗"), null, rows).findViewById(R.id.tv_two));
        assertEquals("20", ((EditText) edit.findViewById(R.id.et_ku_num)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_price)).setText("28");
        Wait.click(edit.findViewById(R.id.right_tv));
        Wait.until("the spec updated", edit::isFinishing);
        // `spec` is the object read before the edit, so this check holds only if the server
        // updates the stored spec in place.
        assertEquals("28", spec.get("price").getAsString());
    }
}
