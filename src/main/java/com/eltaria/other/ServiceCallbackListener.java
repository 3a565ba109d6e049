/*
 * Receives a web service reply that carries no result, for the package-change service; onResponse
 * ignores both tag and result.
 */
package com.eltaria.other;

import com.eltaria.service.callPackageChangedService;
import com.eltaria.webservice.WebServiceListener;

public class ServiceCallbackListener extends WebServiceListener<Void> {

    final callPackageChangedService service;

    public ServiceCallbackListener(callPackageChangedService service) {
        this.service = service;
    }

    @Override
    public void onResponse(int tag, Void result) {
    }
}
