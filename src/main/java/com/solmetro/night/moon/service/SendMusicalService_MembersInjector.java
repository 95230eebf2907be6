package com.solmetro.night.moon.service;

import com.solmetro.night.moon.module.DataRepository;

/**
 * Sets the package-private callback field of SendMusicalService from outside it.
 */
public  final class SendMusicalService_MembersInjector {
    public static void setCallback(SendMusicalService service, DataRepository callback){
        service.callback = callback;
    }
}
