package com.dorronor.waimaibiz.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.biz.httputils.mode.BaseItems;
import com.biz.httputils.mode.BaseResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.net.ApiException;
import com.biz.httputils.net.ResponseCheck;
import com.biz.httputils.net.RetrofitClient;
import com.common.utils.LoadingTransformer;
import com.dorronor.waimaibiz.api.BizApi;
import com.dorronor.waimaibiz.api.RequestObserver;
import com.dorronor.waimaibiz.util.AppExtensionsKt;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.model.CateInfoBean;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.reactivestreams.Publisher;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CategoryViewModel extends BaseViewModel {
    @NotNull
    private final MutableLiveData<List<CateInfoBean>> cateList = new MutableLiveData<>();
    @NotNull
    private final MutableLiveData<Boolean> deleteResult = new MutableLiveData<>();
    @NotNull
    private final MutableLiveData<Boolean> createOrEditResult = new MutableLiveData<>();
    private final BizApi apiService = RetrofitClient.getRetrofit().create(BizApi.class);

    public CategoryViewModel(@NotNull Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
    }

    // 供匿名内部类访问接口实例
    public static final BizApi getApiService(CategoryViewModel viewModel) {
        return viewModel.apiService;
    }

    public final void requestCateList(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (Api.isTangshi) {
            Disposable subscriber = (Disposable) BizApi.DefaultImpls.getTangshiCateItems$default(this.apiService, null, 1, null).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(new LoadingTransformer<>(context, true)).map(new ResponseCheck<>(true)).subscribeWith(new RequestObserver<BaseItems<CateInfoBean>>(true) {
                @Override
                public void onSuccess(@Nullable BaseItems<CateInfoBean> baseItems) {
                    if (baseItems != null) {
                        CategoryViewModel.this.getCateList().setValue(baseItems.getItems());
                    }
                }

                @Override
                public void onFailure(@Nullable Throwable throwable) {
                }
            });
            Intrinsics.checkNotNullExpressionValue(subscriber, "apiService.requestTangsh\u2026}\n\n                    })");
            AppExtensionsKt.registerViewModel(subscriber, this);
            return;
        }
        Disposable subscriber = (Disposable) BizApi.DefaultImpls.getCateItems$default(this.apiService, null, 1, null).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(new LoadingTransformer<>(context, true)).map(new ResponseCheck<>(true)).subscribeWith(new RequestObserver<BaseItems<CateInfoBean>>(true) {
            @Override
            public void onSuccess(@Nullable BaseItems<CateInfoBean> baseItems) {
                if (baseItems != null) {
                    CategoryViewModel.this.getCateList().setValue(baseItems.getItems());
                }
            }

            @Override
            public void onFailure(@Nullable Throwable throwable) {
            }
        });
        Intrinsics.checkNotNullExpressionValue(subscriber, "apiService.requestCateIt\u2026}\n\n                    })");
        AppExtensionsKt.registerViewModel(subscriber, this);
    }

    public final void sortCateList(@Nullable Context context, @NotNull List<String> cateIds) {
        try {
            Intrinsics.checkNotNullParameter(cateIds, "cateIds");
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
                Intrinsics.checkNotNullExpressionValue(json, "jsonObject.toString()");
                Disposable subscriber = (Disposable) BizApi.DefaultImpls.sortTangshiCate$default(bizApi, json, null, 2, null).subscribeOn(Schedulers.io()).flatMap(new Function<BaseResponse<String>, Publisher<? extends BaseResponse<BaseItems<CateInfoBean>>>>() {
                    @Override
                    public final Publisher<? extends BaseResponse<BaseItems<CateInfoBean>>> apply(@NotNull BaseResponse<String> baseResponse) throws ApiException {
                        Intrinsics.checkNotNullParameter(baseResponse, "result");
                        if (!Intrinsics.areEqual("0", baseResponse.error)) {
                            throw new ApiException(baseResponse.error, baseResponse.message);
                        }
                        return BizApi.DefaultImpls.getTangshiCateItems$default(CategoryViewModel.getApiService(CategoryViewModel.this), null, 1, null);
                    }
                }).observeOn(AndroidSchedulers.mainThread()).compose(new LoadingTransformer<>(context, true)).map(new ResponseCheck<>(false)).subscribeWith(new RequestObserver<BaseItems<CateInfoBean>>(true) {
                    @Override
                    public void onSuccess(@Nullable BaseItems<CateInfoBean> baseItems) {
                        if (baseItems != null) {
                            CategoryViewModel.this.getCateList().setValue(baseItems.getItems());
                        }
                    }

                    @Override
                    public void onFailure(@Nullable Throwable throwable) {
                    }
                });
                Intrinsics.checkNotNullExpressionValue(subscriber, "apiService.requestTangsh\u2026}\n\n                    })");
                AppExtensionsKt.registerViewModel(subscriber, this);
                return;
            }
            BizApi bizApi = this.apiService;
            String json = jsonObject.toString();
            Intrinsics.checkNotNullExpressionValue(json, "jsonObject.toString()");
            Disposable subscriber = (Disposable) BizApi.DefaultImpls.sortCate$default(bizApi, json, null, 2, null).subscribeOn(Schedulers.io()).flatMap(new Function<BaseResponse<String>, Publisher<? extends BaseResponse<BaseItems<CateInfoBean>>>>() {
                @Override
                public final Publisher<? extends BaseResponse<BaseItems<CateInfoBean>>> apply(@NotNull BaseResponse<String> baseResponse) throws ApiException {
                    Intrinsics.checkNotNullParameter(baseResponse, "result");
                    if (!Intrinsics.areEqual("0", baseResponse.error)) {
                        throw new ApiException(baseResponse.error, baseResponse.message);
                    }
                    return BizApi.DefaultImpls.getCateItems$default(CategoryViewModel.getApiService(CategoryViewModel.this), null, 1, null);
                }
            }).observeOn(AndroidSchedulers.mainThread()).compose(new LoadingTransformer<>(context, true)).map(new ResponseCheck<>(false)).subscribeWith(new RequestObserver<BaseItems<CateInfoBean>>(true) {
                @Override
                public void onSuccess(@Nullable BaseItems<CateInfoBean> baseItems) {
                    if (baseItems != null) {
                        CategoryViewModel.this.getCateList().setValue(baseItems.getItems());
                    }
                }

                @Override
                public void onFailure(@Nullable Throwable throwable) {
                }
            });
            Intrinsics.checkNotNullExpressionValue(subscriber, "apiService.requestCateSo\u2026}\n\n                    })");
            AppExtensionsKt.registerViewModel(subscriber, this);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void deleteCate(@Nullable Context context, @NotNull String cateId) {
        try {
            Intrinsics.checkNotNullParameter(cateId, "cateId");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("cate_id", cateId);
            if (Api.isTangshi) {
                BizApi bizApi = this.apiService;
                String json = jsonObject.toString();
                Intrinsics.checkNotNullExpressionValue(json, "jsonObject.toString()");
                Disposable subscriber = (Disposable) BizApi.DefaultImpls.deleteTangshiCate$default(bizApi, json, null, 2, null).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(new LoadingTransformer<>(context, true)).subscribeWith(new RequestObserver<BaseResponse<String>>(true) {
                    @Override
                    public void onSuccess(@Nullable BaseResponse<String> baseResponse) {
                        if (baseResponse != null) {
                            CategoryViewModel viewModel = CategoryViewModel.this;
                            String message = baseResponse.message;
                            Intrinsics.checkNotNullExpressionValue(message, "it.message");
                            AppExtensionsKt.showModelToastMessage(viewModel, message);
                            if (Intrinsics.areEqual("0", baseResponse.error)) {
                                CategoryViewModel.this.getDeleteResult().setValue(true);
                            }
                        }
                    }

                    @Override
                    public void onFailure(@Nullable Throwable throwable) {
                    }
                });
                Intrinsics.checkNotNullExpressionValue(subscriber, "apiService.requestTangsh\u2026}\n\n                    })");
                AppExtensionsKt.registerViewModel(subscriber, this);
                return;
            }
            BizApi bizApi = this.apiService;
            String json = jsonObject.toString();
            Intrinsics.checkNotNullExpressionValue(json, "jsonObject.toString()");
            Disposable subscriber = (Disposable) BizApi.DefaultImpls.deleteCate$default(bizApi, json, null, 2, null).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(new LoadingTransformer<>(context, true)).subscribeWith(new RequestObserver<BaseResponse<String>>(true) {
                @Override
                public void onSuccess(@Nullable BaseResponse<String> baseResponse) {
                    if (baseResponse != null) {
                        CategoryViewModel viewModel = CategoryViewModel.this;
                        String message = baseResponse.message;
                        Intrinsics.checkNotNullExpressionValue(message, "it.message");
                        AppExtensionsKt.showModelToastMessage(viewModel, message);
                        if (Intrinsics.areEqual("0", baseResponse.error)) {
                            CategoryViewModel.this.getDeleteResult().setValue(true);
                        }
                    }
                }

                @Override
                public void onFailure(@Nullable Throwable throwable) {
                }
            });
            Intrinsics.checkNotNullExpressionValue(subscriber, "apiService.requestCateDe\u2026}\n\n                    })");
            AppExtensionsKt.registerViewModel(subscriber, this);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void createOrEditCate(@Nullable Context context, @NotNull String data, boolean isEdit) {
        Intrinsics.checkNotNullParameter(data, "data");
        Disposable subscriber = ((Flowable<BaseResponse<Data>>) (isEdit
                ? Api.isTangshi ? BizApi.DefaultImpls.editTangshiCate$default(this.apiService, data, null, 2, null)
                : BizApi.DefaultImpls.editCate$default(this.apiService, data, null, 2, null)
                : Api.isTangshi ? BizApi.DefaultImpls.createTangshiCate$default(this.apiService, data, null, 2, null)
                : BizApi.DefaultImpls.createCate$default(this.apiService, data, null, 2, null))).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(new LoadingTransformer<>(context, true)).map(new ResponseCheck<>(false)).subscribeWith(new RequestObserver<Data>(true) {
            @Override
            public void onSuccess(@Nullable Data data) {
                CategoryViewModel.this.getCreateOrEditResult().setValue(true);
            }

            @Override
            public void onFailure(@Nullable Throwable throwable) {
            }
        });
        Intrinsics.checkNotNullExpressionValue(subscriber, "flowable.subscribeOn(Sch\u2026    }\n\n                })");
        AppExtensionsKt.registerViewModel(subscriber, this);
    }

    @NotNull
    public final MutableLiveData<List<CateInfoBean>> getCateList() {
        return this.cateList;
    }

    @NotNull
    public final MutableLiveData<Boolean> getCreateOrEditResult() {
        return this.createOrEditResult;
    }

    @NotNull
    public final MutableLiveData<Boolean> getDeleteResult() {
        return this.deleteResult;
    }

    // 不经包装地重新抛出受检异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
