// Stand-in for the legacy Google Places API: the result of a current-place request.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.Iterator;
import java.util.List;

public class PlaceLikelihoodBuffer implements Result, Iterable<PlaceLikelihood> {
    private final Status status;
    private final List<PlaceLikelihood> likelihoods;

    public PlaceLikelihoodBuffer(Status status, List<PlaceLikelihood> likelihoods) {
        this.status = status;
        this.likelihoods = likelihoods;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    @Override
    public Iterator<PlaceLikelihood> iterator() {
        return likelihoods.iterator();
    }

    /**
     * Does nothing here, unlike Places, whose buffer frees its data so it must not be read
     * afterwards.
     */
    public void release() {
    }
}
