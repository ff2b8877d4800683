package com.bralerix.model.app;

/** The backend's answer envelope: {"data": ...}. */
public class ResultData<T> {
    public T data;
}
