package com.bralerix.request.model;

/** One theme-category tab of the home screen; its page is fetched by request_api_key. */
public class HomeTab {
    public String name;
    public String request_api_key;
}
