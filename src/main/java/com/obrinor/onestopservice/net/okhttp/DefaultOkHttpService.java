/*
 * Concrete OkHttpApiService with every default unchanged; ApiClient creates it by default.
 */
package com.obrinor.onestopservice.net.okhttp;

public class DefaultOkHttpService extends OkHttpApiService {

}
