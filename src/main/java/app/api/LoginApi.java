/*
 * Retrofit interface that sends the given string map as the JSON-converted body of a "login" POST
 * and parses the reply into a LoginResponse.
 */
package app.api;

import app.model.login.LoginResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import java.util.Map;

public interface LoginApi {
    @POST("login")
    Call<LoginResponse> login(@Body Map<String, String> map);
}
