// Stand-in for the legacy Google Places API (com.google.android.gms.location.places, play-services-places <= 16, not served):
// the APIs cannot build a client (no Play services here) and current-place requests fail with RESULT_INTERNAL_ERROR.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

public class Places {
    public static final Api<Api.ApiOptions.NoOptions> GEO_DATA_API =
            new Api<>("Places.GEO_DATA_API", new Api.AbstractClientBuilder<Api.Client, Api.ApiOptions.NoOptions>() {}, new Api.ClientKey<>());
    public static final Api<Api.ApiOptions.NoOptions> PLACE_DETECTION_API =
            new Api<>("Places.PLACE_DETECTION_API", new Api.AbstractClientBuilder<Api.Client, Api.ApiOptions.NoOptions>() {}, new Api.ClientKey<>());

    public static final PlaceDetectionApi PlaceDetectionApi = (client, filter) -> new PendingResult<PlaceLikelihoodBuffer>() {
        private final PlaceLikelihoodBuffer failed = new PlaceLikelihoodBuffer(Status.RESULT_INTERNAL_ERROR, Collections.emptyList());

        @Override
        public PlaceLikelihoodBuffer await() {
            return failed;
        }

        @Override
        public PlaceLikelihoodBuffer await(long time, TimeUnit unit) {
            return failed;
        }

        // Ignored here, so isCanceled stays false and callbacks still run, unlike Play services,
        // where a cancel stops delivery.
        @Override
        public void cancel() {
        }

        @Override
        public boolean isCanceled() {
            return false;
        }

        // Both variants call back at once, before returning, and ignore any timeout, unlike Play
        // services, which posts the result to the main looper.
        @Override
        public void setResultCallback(ResultCallback<? super PlaceLikelihoodBuffer> callback) {
            callback.onResult(failed);
        }

        @Override
        public void setResultCallback(ResultCallback<? super PlaceLikelihoodBuffer> callback, long time, TimeUnit unit) {
            callback.onResult(failed);
        }
    };

    public interface PlaceDetectionApi {
        PendingResult<PlaceLikelihoodBuffer> getCurrentPlace(GoogleApiClient client, PlaceFilter filter);
    }
}
