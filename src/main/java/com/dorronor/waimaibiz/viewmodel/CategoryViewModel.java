package com.dorronor.waimaibiz.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.w;

import com.biz.httputils.mode.BaseItems;
import com.biz.httputils.mode.BaseResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.net.ApiException;
import com.biz.httputils.net.ResponseCheck;
import com.biz.httputils.net.RetrofitClient;
import com.dorronor.waimaibiz.api.BizApi;
import com.dorronor.waimaibiz.api.RequestObserver;
import com.dorronor.waimaibiz.util.AppExtensionsKt;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.model.CateInfoBean;

import common.http.transformer.LoadingTransformer;

import e.a.x0.o;

import f.b3.w.k0;
import f.h0;

import h.b.a.d_2;
import h.b.a.e_2;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@h0(bv = {1, 0, 3}, d1 = "\0J\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010 \n\u0002\u0010\u000e\n\u0002\b\u0007\n\u0002\u0010\u000b\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\u0010!\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u00020\u0001B\u000f\u0012\u0006\u0010%\u001a\u00020$\u00a2\u0006\u0004\b&\u0010'J\u0015\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u0002\u00a2\u0006\u0004\b\u0005\u0010\u0006J%\u0010\n\u001a\u00020\u00042\b\u0010\u0003\u001a\u0004\u0018\u00010\u00022\f\u0010\t\u001a\b\u0012\u0004\u0012\u00020\b0\u0007\u00a2\u0006\u0004\b\n\u0010\u000bJ\u001f\u0010\r\u001a\u00020\u00042\b\u0010\u0003\u001a\u0004\u0018\u00010\u00022\u0006\u0010\f\u001a\u00020\b\u00a2\u0006\u0004\b\r\u0010\u000eJ'\u0010\u0012\u001a\u00020\u00042\b\u0010\u0003\u001a\u0004\u0018\u00010\u00022\u0006\u0010\u000f\u001a\u00020\b2\u0006\u0010\u0011\u001a\u00020\u0010\u00a2\u0006\u0004\b\u0012\u0010\u0013R%\u0010\u001b\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00160\u00150\u00148\u0006@\u0006\u00a2\u0006\f\n\u0004\b\u0017\u0010\u0018\u001a\u0004\b\u0019\u0010\u001aR\u001f\u0010\u001d\u001a\b\u0012\u0004\u0012\u00020\u00100\u00148\u0006@\u0006\u00a2\u0006\f\n\u0004\b\u001c\u0010\u0018\u001a\u0004\b\u001c\u0010\u001aR\u001e\u0010\"\u001a\n \u001f*\u0004\u0018\u00010\u001e0\u001e8\u0002@\u0002X\u0082\u0004\u00a2\u0006\u0006\n\u0004\b \u0010!R\u001f\u0010#\u001a\b\u0012\u0004\u0012\u00020\u00100\u00148\u0006@\u0006\u00a2\u0006\f\n\u0004\b\u0019\u0010\u0018\u001a\u0004\b \u0010\u001a\u00a8\u0006(", d2 = {"Lcom/dorronor/waimaibiz/l/c;", "Lcom/dorronor/waimaibiz/l/b;", "Landroid/content/Context;", "context", "Lf/j2;", "h", "(Landroid/content/Context;)V", "", "", "cateIds", "i", "(Landroid/content/Context;Ljava/util/List;)V", "cateId", "j", "(Landroid/content/Context;Ljava/lang/String;)V", "data", "", "isEdit", "k", "(Landroid/content/Context;Ljava/lang/String;Z)V", "Landroidx/lifecycle/w;", "", "Lcom/dorronor/waimaibiz/model/CateInfoBean;", "d", "Landroidx/lifecycle/w;", "e", "()Landroidx/lifecycle/w;", "cateList", "f", "createOrEditResult", "Lcom/dorronor/waimaibiz/h/b;", "kotlin.jvm.PlatformType", "g", "Lcom/dorronor/waimaibiz/h/b;", "apiService", "deleteResult", "Landroid/app/Application;", "application", "<init>", "(Landroid/app/Application;)V", "app_release"}, k = 1, mv = {1, 4, 2})
public final class CategoryViewModel extends BaseViewModel {
    @d_2
    private final w<List<CateInfoBean>> cateList = new w<>();
    @d_2
    private final w<Boolean> deleteResult = new w<>();
    @d_2
    private final w<Boolean> createOrEditResult = new w<>();
    private final BizApi apiService = (BizApi) RetrofitClient.getRetrofit().g(BizApi.class);

    public CategoryViewModel(@d_2 Application application) {
        super(application);
        k0.p(application, "application");
    }

    // 供匿名内部类访问接口实例
    public static final BizApi getApiService(CategoryViewModel viewModel) {
        return viewModel.apiService;
    }

    public final void requestCateList(@d_2 Context context) {
        k0.p(context, "context");
        if (Api.isTangshi) {
            h.c.c_2 subscriber = BizApi.DefaultImpls.deleteGoods(this.apiService, null, 1, null).q6(e.a.e1.b_2.d()).q4(e.a.s0.d.a_2.c()).C0(new LoadingTransformer<>(context, true)).P3(new ResponseCheck<>(true)).s6(new RequestObserver<BaseItems<CateInfoBean>>(true) {
                @Override
                public void onSuccess(@e_2 BaseItems<CateInfoBean> baseItems) {
                    if (baseItems != null) {
                        CategoryViewModel.this.getCateList().q(baseItems.getItems());
                    }
                }

                @Override
                public void onError(@e_2 Throwable throwable) {
                }
            });
            k0.o(subscriber, "apiService.requestTangsh\u2026}\n\n                    })");
            AppExtensionsKt.registerViewModel((e.a.u0.c_2) subscriber, this);
            return;
        }
        h.c.c_2 subscriber = BizApi.DefaultImpls.createCate(this.apiService, null, 1, null).q6(e.a.e1.b_2.d()).q4(e.a.s0.d.a_2.c()).C0(new LoadingTransformer<>(context, true)).P3(new ResponseCheck<>(true)).s6(new RequestObserver<BaseItems<CateInfoBean>>(true) {
            @Override
            public void onSuccess(@e_2 BaseItems<CateInfoBean> baseItems) {
                if (baseItems != null) {
                    CategoryViewModel.this.getCateList().q(baseItems.getItems());
                }
            }

            @Override
            public void onError(@e_2 Throwable throwable) {
            }
        });
        k0.o(subscriber, "apiService.requestCateIt\u2026}\n\n                    })");
        AppExtensionsKt.registerViewModel((e.a.u0.c_2) subscriber, this);
    }

    public final void sortCateList(@e_2 Context context, @d_2 List<String> cateIds) {
        try {
            k0.p(cateIds, "cateIds");
            if (cateIds.isEmpty()) {
                return;
            }
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            for (String cateId : cateIds) {
                jsonArray.put(cateId);
            }

            jsonObject.put("cate_ids", jsonArray);
            if (Api.isTangshi) {
                BizApi bizApi = this.apiService;
                String json = jsonObject.toString();
                k0.o(json, "jsonObject.toString()");
                h.c.c_2 subscriber = BizApi.DefaultImpls.editTangshiCate(bizApi, json, null, 2, null).q6(e.a.e1.b_2.d()).w2(new o<BaseResponse<String>, h.c.b_2<? extends BaseResponse<BaseItems<CateInfoBean>>>>() {
                    @Override
                    public final h.c.b_2<? extends BaseResponse<BaseItems<CateInfoBean>>> apply(@d_2 BaseResponse<String> baseResponse) throws ApiException {
                        k0.p(baseResponse, "result");
                        if (!k0.g("0", baseResponse.error)) {
                            throw new ApiException(baseResponse.error, baseResponse.message);
                        }
                        return BizApi.DefaultImpls.deleteGoods(CategoryViewModel.getApiService(CategoryViewModel.this), null, 1, null);
                    }
                }).q4(e.a.s0.d.a_2.c()).C0(new LoadingTransformer<>(context, true)).P3(new ResponseCheck<>(false)).s6(new RequestObserver<BaseItems<CateInfoBean>>(true) {
                    @Override
                    public void onSuccess(@e_2 BaseItems<CateInfoBean> baseItems) {
                        if (baseItems != null) {
                            CategoryViewModel.this.getCateList().q(baseItems.getItems());
                        }
                    }

                    @Override
                    public void onError(@e_2 Throwable throwable) {
                    }
                });
                k0.o(subscriber, "apiService.requestTangsh\u2026}\n\n                    })");
                AppExtensionsKt.registerViewModel((e.a.u0.c_2) subscriber, this);
                return;
            }
            BizApi bizApi = this.apiService;
            String json = jsonObject.toString();
            k0.o(json, "jsonObject.toString()");
            h.c.c_2 subscriber = BizApi.DefaultImpls.sortCate(bizApi, json, null, 2, null).q6(e.a.e1.b_2.d()).w2(new o<BaseResponse<String>, h.c.b_2<? extends BaseResponse<BaseItems<CateInfoBean>>>>() {
                @Override
                public final h.c.b_2<? extends BaseResponse<BaseItems<CateInfoBean>>> apply(@d_2 BaseResponse<String> baseResponse) throws ApiException {
                    k0.p(baseResponse, "result");
                    if (!k0.g("0", baseResponse.error)) {
                        throw new ApiException(baseResponse.error, baseResponse.message);
                    }
                    return BizApi.DefaultImpls.createCate(CategoryViewModel.getApiService(CategoryViewModel.this), null, 1, null);
                }
            }).q4(e.a.s0.d.a_2.c()).C0(new LoadingTransformer<>(context, true)).P3(new ResponseCheck<>(false)).s6(new RequestObserver<BaseItems<CateInfoBean>>(true) {
                @Override
                public void onSuccess(@e_2 BaseItems<CateInfoBean> baseItems) {
                    if (baseItems != null) {
                        CategoryViewModel.this.getCateList().q(baseItems.getItems());
                    }
                }

                @Override
                public void onError(@e_2 Throwable throwable) {
                }
            });
            k0.o(subscriber, "apiService.requestCateSo\u2026}\n\n                    })");
            AppExtensionsKt.registerViewModel((e.a.u0.c_2) subscriber, this);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void deleteCate(@e_2 Context context, @d_2 String cateId) {
        try {
            k0.p(cateId, "cateId");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("cate_id", cateId);
            if (Api.isTangshi) {
                BizApi bizApi = this.apiService;
                String json = jsonObject.toString();
                k0.o(json, "jsonObject.toString()");
                h.c.c_2 subscriber = BizApi.DefaultImpls.payOrder(bizApi, json, null, 2, null).q6(e.a.e1.b_2.d()).q4(e.a.s0.d.a_2.c()).C0(new LoadingTransformer<>(context, true)).s6(new RequestObserver<BaseResponse<String>>(true) {
                    @Override
                    public void onSuccess(@e_2 BaseResponse<String> baseResponse) {
                        if (baseResponse != null) {
                            CategoryViewModel viewModel = CategoryViewModel.this;
                            String message = baseResponse.message;
                            k0.o(message, "it.message");
                            AppExtensionsKt.showModelToastMessage(viewModel, message);
                            if (k0.g("0", baseResponse.error)) {
                                CategoryViewModel.this.getDeleteResult().q(true);
                            }
                        }
                    }

                    @Override
                    public void onError(@e_2 Throwable throwable) {
                    }
                });
                k0.o(subscriber, "apiService.requestTangsh\u2026}\n\n                    })");
                AppExtensionsKt.registerViewModel((e.a.u0.c_2) subscriber, this);
                return;
            }
            BizApi bizApi = this.apiService;
            String json = jsonObject.toString();
            k0.o(json, "jsonObject.toString()");
            h.c.c_2 subscriber = BizApi.DefaultImpls.deleteTangshiCate(bizApi, json, null, 2, null).q6(e.a.e1.b_2.d()).q4(e.a.s0.d.a_2.c()).C0(new LoadingTransformer<>(context, true)).s6(new RequestObserver<BaseResponse<String>>(true) {
                @Override
                public void onSuccess(@e_2 BaseResponse<String> baseResponse) {
                    if (baseResponse != null) {
                        CategoryViewModel viewModel = CategoryViewModel.this;
                        String message = baseResponse.message;
                        k0.o(message, "it.message");
                        AppExtensionsKt.showModelToastMessage(viewModel, message);
                        if (k0.g("0", baseResponse.error)) {
                            CategoryViewModel.this.getDeleteResult().q(true);
                        }
                    }
                }

                @Override
                public void onError(@e_2 Throwable throwable) {
                }
            });
            k0.o(subscriber, "apiService.requestCateDe\u2026}\n\n                    })");
            AppExtensionsKt.registerViewModel((e.a.u0.c_2) subscriber, this);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void createOrEditCate(@e_2 Context context, @d_2 String data, boolean isEdit) {
        k0.p(data, "data");
        h.c.c_2 subscriber = (isEdit
                ? Api.isTangshi ? BizApi.DefaultImpls.getWaiMaiOrderList(this.apiService, data, null, 2, null)
                : BizApi.DefaultImpls.getCommentDetail(this.apiService, data, null, 2, null)
                : Api.isTangshi ? BizApi.DefaultImpls.getHistoryOrderList(this.apiService, data, null, 2, null)
                : BizApi.DefaultImpls.createProduct(this.apiService, data, null, 2, null)).q6(e.a.e1.b_2.d())
                .q4(e.a.s0.d.a_2.c()).C0(new LoadingTransformer<>(context, true)).P3(new ResponseCheck<>(false)).s6(new RequestObserver<Data>(true) {
            @Override
            public void onSuccess(@e_2 Data data) {
                CategoryViewModel.this.getCreateOrEditResult().q(true);
            }

            @Override
            public void onError(@e_2 Throwable throwable) {
            }
        });
        k0.o(subscriber, "flowable.subscribeOn(Sch\u2026    }\n\n                })");
        AppExtensionsKt.registerViewModel((e.a.u0.c_2) subscriber, this);
    }

    @d_2
    public final w<List<CateInfoBean>> getCateList() {
        return this.cateList;
    }

    @d_2
    public final w<Boolean> getCreateOrEditResult() {
        return this.createOrEditResult;
    }

    @d_2
    public final w<Boolean> getDeleteResult() {
        return this.deleteResult;
    }

    // 不经包装地重新抛出受检异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
