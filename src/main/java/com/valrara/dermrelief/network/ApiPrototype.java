/*
 * Retrofit interface for the backend: each method maps to a path relative to the base URL set
 * wherever Retrofit builds this interface. Every method takes a header map whose entries each
 * become a request header. Typed @Body objects go through the configured converter, while
 * CreateCaseSave and AddImageMultiPart take a ready-made okhttp3 RequestBody sent as is. Each
 * method returns a Retrofit Call that runs only once it is executed or enqueued, and each Call
 * object can run only once, so repeating a request needs clone() or a new call. GET endpoints
 * carry no body, as Retrofit forbids @Body on GET.
 */
package com.valrara.dermrelief.network;

import com.valrara.dermrelief.accountmanagement.datamodel.AboutUsResponse;
import com.valrara.dermrelief.accountmanagement.datamodel.ChangePasswordRequest;
import com.valrara.dermrelief.accountmanagement.datamodel.ContactUsResponse;
import com.valrara.dermrelief.accountmanagement.datamodel.notificationStatus.NotificationStatusRequest;
import com.valrara.dermrelief.accountmanagement.datamodel.notificationStatus.NotificationStatusResponse;
import com.valrara.dermrelief.caselisting.datamodel.CaseListing.CaseListRequest;
import com.valrara.dermrelief.caselisting.datamodel.CaseListing.CaseListResponse;
import com.valrara.dermrelief.caselisting.datamodel.CloseCaseResponse;
import com.valrara.dermrelief.caselisting.datamodel.caseHistory.CaseHistoryResponse;
import com.valrara.dermrelief.caselisting.datamodel.caseListDetail.CaseDetailResponse;
import com.valrara.dermrelief.caselisting.datamodel.imageUpload.ImageUploadResonse;
import com.valrara.dermrelief.chat.datamodel.MessageListRequest;
import com.valrara.dermrelief.chat.datamodel.MessageListResponse;
import com.valrara.dermrelief.chat.datamodel.NotificationListResponse;
import com.valrara.dermrelief.createcase.datamodel.CreateCaseSaveResponse;
import com.valrara.dermrelief.evaluation.datamodel.EvaluationSaveResponse;
import com.valrara.dermrelief.evaluation.datamodel.ReportIssueRequest;
import com.valrara.dermrelief.evaluation.datamodel.SendEvaluationRequest;
import com.valrara.dermrelief.home.datamodel.CaseListOfflineRequest;
import com.valrara.dermrelief.home.datamodel.CaseListOfflineResponse;
import com.valrara.dermrelief.home.datamodel.DropDownDataResponse;
import com.valrara.dermrelief.login.datamodel.LoginRequest;
import com.valrara.dermrelief.login.datamodel.LoginResponse;
import com.valrara.dermrelief.register.datamodel.UserRegistrationRequest;
import com.valrara.dermrelief.register.datamodel.UserRegistrationResponse;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface ApiPrototype {

        // register user
        @POST("user/register")
        public Call<UserRegistrationResponse> registerUserAPI(@HeaderMap Map<String, String> headers, @Body UserRegistrationRequest registrationRequest);

        // update register user
        @POST("user/update")
        public Call<UserRegistrationResponse> registerUpdateUserAPI(@HeaderMap Map<String, String> headers, @Body UserRegistrationRequest registrationRequest);

        /**
         * Login sends a LoginRequest and parses a LoginResponse. The same pair is reused by
         * forgotPasswordAPI, so both requests share the Email, Password, DeviceToken and
         * DeviceType keys, with unset fields left out by Gson's default null handling.
         */
        @POST("user/login")
        public Call<LoginResponse> loginAPI(@HeaderMap Map<String, String> headers, @Body LoginRequest loginRequest);

        // change password
        @POST("user/changePassword")
        public Call<UserRegistrationResponse> changePasswordAPI(@HeaderMap Map<String, String> headers, @Body ChangePasswordRequest changePassword);

        // create case drop down
        @GET("common/getCommonAPIList")
        public Call<DropDownDataResponse> createCaseDropDownDataAPI(@HeaderMap Map<String, String> headers);

        // save case
         @POST("case/save")
        public Call<CreateCaseSaveResponse> CreateCaseSave(@HeaderMap Map<String, String> headers,  @Body RequestBody body);

        // add image multi part
        @POST("case/saveFiles")
        public Call<ImageUploadResonse> AddImageMultiPart(@HeaderMap Map<String, String> headers,  @Body RequestBody body);

         // case list API
        @POST("case/caseList")
        public Call<CaseListResponse> createCaseListAPI(@HeaderMap Map<String, String> headers, @Body CaseListRequest caseListRequest);

        // case detail API
        @POST("case/caseDetail")
        public Call<CaseDetailResponse> createCaseListDetailAPI(@HeaderMap Map<String, String> headers, @Body CaseListRequest caseListRequest);

        // evaluation drop down
        @GET("common/getCommonResponseAPIList")
        public Call<DropDownDataResponse> evaluationDropDownDataAPI(@HeaderMap Map<String, String> headers);

        /**
         * Submitting an evaluation and reporting an image issue share the EvaluationSaveResponse
         * type, so callers tell their results apart only by which call produced them.
         */
        @POST("case/respondCase")
        public Call<EvaluationSaveResponse> sendEvaluationAPI(@HeaderMap Map<String, String> headers, @Body SendEvaluationRequest sendEvaluationRequest);

        /**
         * Takes its own ReportIssueRequest body, but its reply is parsed into the same type as
         * respondCase.
         */
        @POST("case/reportImage")
        public Call<EvaluationSaveResponse> reportIssueAPI(@HeaderMap Map<String, String> headers, @Body ReportIssueRequest reportIssueRequest);

        /**
         * Closing a case reuses CaseListRequest, the body type also used by caseList, caseDetail
         * and caseHistory. Whatever fields the caller has set on that object are serialized, so
         * set only what this endpoint needs.
         */
        @POST("case/caseClose")
        public Call<CloseCaseResponse> closeCaseAPI(@HeaderMap Map<String, String> headers, @Body CaseListRequest closeCaseRequest);

        /**
         * Patient history also posts a CaseListRequest but parses a CaseHistoryResponse.
         */
        @POST("case/caseHistory")
        public Call<CaseHistoryResponse> patientHistoryAPI(@HeaderMap Map<String, String> headers, @Body CaseListRequest patientHistoryRequest);

        /**
         * The offline fetch and the offline-completed update use the same request and response
         * types and differ only in path. Picking the wrong method still compiles and sends a
         * valid-looking body to the wrong endpoint.
         */
        @POST("case/caseListOffline")
        public Call<CaseListOfflineResponse> caseListOfflineDataAPI(@HeaderMap Map<String, String> headers, @Body CaseListOfflineRequest caseListOfflineRequest);

        /**
         * Posts the same CaseListOfflineRequest shape as caseListOffline, to
         * case/caseListOfflineCompleted.
         */
        @POST("case/caseListOfflineCompleted")
        public Call<CaseListOfflineResponse> pendingCaseStatusUpdateAPI(@HeaderMap Map<String, String> headers, @Body CaseListOfflineRequest caseListOfflineRequest);

         // logOut API
        @POST("user/logout")
        public Call<UserRegistrationResponse> logOutAPI(@HeaderMap Map<String, String> headers, @Body ChangePasswordRequest logOutRequest);


        //message listing
        @POST("user/messageListing")
        public Call<MessageListResponse> messageListAPI(@HeaderMap Map<String, String> headers, @Body MessageListRequest messageListRequest);


        //notification listing
        @POST("user/getNotificationList")
        public Call<NotificationListResponse> notificationListAPI(@HeaderMap Map<String, String> headers, @Body MessageListRequest notificationListRequest);

        //save message
        @POST("user/saveMessage")
        public Call<MessageListResponse> sendMessageAPI(@HeaderMap Map<String, String> headers, @Body MessageListRequest sendMessageRequest);

        //contact us
        @POST("contact/fetchData")
        public Call<ContactUsResponse> contactUsAPI(@HeaderMap Map<String, String> headers);

        //about us
        @GET("about/fetchAbout")
        public Call<AboutUsResponse> aboutUsAPI(@HeaderMap Map<String, String> headers);

        //forgot password
        @POST("user/forgotPassword")
        public Call<LoginResponse> forgotPasswordAPI(@HeaderMap Map<String, String> headers, @Body LoginRequest forgotPasswordRequest);

        // change notification status
        @POST("user/changeNotificationStatus")
        public Call<NotificationStatusResponse> notificationStatusChangeApi(@HeaderMap Map<String, String> headers, @Body NotificationStatusRequest notificationStatus);

}
