package com.valrara.dermrelief.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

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
import com.valrara.dermrelief.utiles.PreferenceController;
import com.valrara.livedatas.ApiResponseLiveData;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Single entry point for every backend call. Each call method returns its live data at once and
 * later posts exactly one Response to it, from either onResponse or onFailure.
 */
public class NetworkManager {

    /**
     * Retrofit requires a base URL that ends in "/". Relative endpoint paths from ApiPrototype
     * resolve under this api/ segment. The system property dermrelief.baseUrl replaces it, for
     * example to point the app at the backend stand-in in stubs/backend.
     */
    private static final String BASE_URL = System.getProperty("dermrelief.baseUrl", "https://backend.example:3200/api/");
    /**
     * Public so callers can compare a failed Response's errorBody against it when status is
     * CONNECTION_PROBLEM.
     */
    public static final String NO_INTERNET_CONNECTION = "Please check your internet connection";
    /**
     * -1 is never an HTTP status code, so callers can tell a transport failure from any code the
     * server returns. Failures that are not connection problems use 0 instead.
     */
    public static final int CONNECTION_PROBLEM = -1;
    /**
     * Used only when a timeout happens while the device reports an active connection.
     */
    private static final String SERVER_NOT_REACHABLE = "Server not reachable, please try again later.";

    private ApiPrototype mApiInterface;
    /**
     * Holds no Context, so the shared instance keeps no Activity alive. Contexts are passed per
     * call and held by the callback only until that call finishes.
     */
    private static NetworkManager mManager;


    /**
     * Created on the first call and reused afterwards, so every request shares one OkHttp client
     * and its connection pool.
     */
    public static NetworkManager getInstance() {
        if (mManager == null)
            mManager = new NetworkManager();
        return mManager;
    }

    /**
     * Converter factories are tried in the order they are added, so NullOnEmptyConverterFactory
     * gets each response type before Gson does.
     */
    private NetworkManager() {
        //initializing a logging interceptor; only request lines are logged so tokens and passwords stay out of the logs
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        //adding interceptor along with a timeout to the okhttp client
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder().addInterceptor(interceptor);
        // Connect and read waits are both five minutes. A request that gets no answer can take
        // five minutes to connect, plus up to five minutes per stalled read, before onFailure
        // runs.
        okHttpClient = new OkHttpClient.Builder().readTimeout(5, TimeUnit.MINUTES).connectTimeout(5, TimeUnit.MINUTES).addInterceptor(interceptor);
        OkHttpClient client = okHttpClient.build();

        //Initialize our retrofit object
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        //Instantiate the ApiService method
        mApiInterface = retrofit.create(ApiPrototype.class);
    }


    /**
     * Headers for JSON endpoints. A null token leaves out Authorization entirely rather than
     * sending "Bearer null". A token "abc" gives "Bearer abc".
     */
    private Map<String, String> formHeader(String strToken) {
        Map<String, String> mHeader = new HashMap<>();
        mHeader.put("Content-Type", "application/json");
        if (strToken != null)
            mHeader.put("Authorization", "Bearer " + strToken);

        return mHeader;
    }

    /**
     * Builds the headers without a content type, used for request bodies that carry their own type.
     */
    private Map<String, String> formHeaderWithoutContentType(String strToken) {

        // A null token yields an empty map, so the request goes out with no extra headers.
        Map<String, String> mHeader = new HashMap<>();
        if (strToken != null)
            mHeader.put("Authorization", "Bearer " + strToken);

        return mHeader;
    }


    /**
     * Posts the body and status code of a finished call; success means the body is not null.
     *
     * @param apiResponseLiveData
     * @param response
     * @param <T>
     */
    private <T> void loginSuccessResponse(ApiResponseLiveData<T> apiResponseLiveData, retrofit2.Response<T> response) {
        // Response here is this package's own result type, not retrofit2.Response. onResponse also
        // runs for 4xx and 5xx replies. Retrofit leaves body() null for those, so they get success
        // false with the HTTP code in status. A 2xx reply whose body converts to null is also
        // reported as unsuccessful. This method never sets errorBody, so callers have only status
        // to go on.
        Response<T> mResponse = new Response<>();
        mResponse.body = response.body();

        mResponse.status = response.code();
        mResponse.success = (mResponse.body != null);
        apiResponseLiveData.postValue(mResponse);
    }

    /**
     * Same mapping as loginSuccessResponse: status is always the HTTP code, and success depends
     * only on whether a body was parsed.
     */
    private <T> void successResponse(ApiResponseLiveData<T> apiResponseLiveData, retrofit2.Response<T> response) {
        Response<T> mResponse = new Response<>();
        mResponse.body = response.body();

        mResponse.status = response.code();
        mResponse.success = (mResponse.body != null);
        apiResponseLiveData.postValue(mResponse);
    }

    /**
     * Branch order matters. The connectivity check runs first, so a timeout while a network is up
     * reports the server as unreachable. The same timeout with no network falls through to the
     * no-internet message. UnknownHostException and ConnectException always report no internet,
     * even when a network is up.
     */
    private <T> void failureResponse(Context context, ApiResponseLiveData<T> apiResponseLiveData, Throwable t) {
        Response<T> mResponse = new Response<>();
        mResponse.body = null;
        mResponse.success = false;
        if (checkInternetConnectivity(context) && t instanceof SocketTimeoutException) {
            mResponse.errorBody = SERVER_NOT_REACHABLE;
            mResponse.status = CONNECTION_PROBLEM;
        } else if (t instanceof SocketTimeoutException
                || t instanceof UnknownHostException
                || t instanceof ConnectException) {
            mResponse.errorBody = NO_INTERNET_CONNECTION;
            mResponse.status = CONNECTION_PROBLEM;
        } else {
            // Everything else gets status 0 and the exception's toString() as errorBody. That
            // covers a body that fails to convert, which Retrofit delivers to onFailure, and a
            // cancelled call.
            mResponse.status = 0;
            mResponse.errorBody = t.toString();
        }

        apiResponseLiveData.postValue(mResponse);
    }

    /**
     * True only when the system reports an active, connected network; this says nothing about
     * whether the backend answers. A missing ConnectivityManager counts as offline.
     * getActiveNetworkInfo needs the ACCESS_NETWORK_STATE permission in the manifest.
     */
    private boolean checkInternetConnectivity(Context mContext) {
        ConnectivityManager conectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conectivityManager != null) {
            NetworkInfo activeNetwork = conectivityManager.getActiveNetworkInfo();
            return activeNetwork != null && activeNetwork.isConnected();
        }
        return false;
    }

    /**
     * Login Api
     *
     * @param mContext
     * @param mLoginRequest
     * @return live data of the login response
     */
    public ApiResponseLiveData<LoginResponse> callLoginApi(final Context mContext, LoginRequest mLoginRequest) {
        // The live data is returned before the request finishes. Observers see nothing until the
        // single value posted by the callback.
        final ApiResponseLiveData<LoginResponse> mLoginResponsePost = new ApiResponseLiveData<>();  //live data of Login Response
        Map<String, String> mHeader;
        // Sent without an Authorization header; formHeader(null) adds only the JSON Content-Type.
        mHeader = formHeader(null);
        Call<LoginResponse> call = mApiInterface.loginAPI(mHeader, mLoginRequest);
        // enqueue runs the request in the background. Retrofit calls exactly one of onResponse or
        // onFailure per call, so exactly one value is posted.
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, retrofit2.Response<LoginResponse> response) {
                // Every call in this class uses loginSuccessResponse, not only login, so changing
                // it changes the result of all of them.
                loginSuccessResponse(mLoginResponsePost, response);
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // mContext is used only for the connectivity check that picks the failure message.
                failureResponse(mContext, mLoginResponsePost, t);
            }


        });
        return mLoginResponsePost;
    }

    /**
     * Create Case Dropdown Api
     *
     * @param mContext
     * @return live data of the dropdown data response
     */
    public ApiResponseLiveData<DropDownDataResponse> callCreateCaseDropDownDataApi(final Context mContext) {
        final ApiResponseLiveData<DropDownDataResponse> mDropDownDataResponsePost = new ApiResponseLiveData<>();  //live data of DropDown Data Response
        Map<String, String> mHeader;

        PreferenceController preferenceController = PreferenceController.getInstance();           //The instance of preference controller
        // The token is read from preferences on each call, so a newly saved token applies to the
        // next request without rebuilding the client. If the lookup returns null, formHeader sends
        // no Authorization header.
        String strToken = preferenceController.getKeyString(preferenceController.get(mContext), "token"); //Getting token from preference
        mHeader = formHeader(strToken);
        Call<DropDownDataResponse> call = mApiInterface.createCaseDropDownDataAPI(mHeader);
        call.enqueue(new Callback<DropDownDataResponse>() {
            @Override
            public void onResponse(Call<DropDownDataResponse> call, retrofit2.Response<DropDownDataResponse> response) {
                loginSuccessResponse(mDropDownDataResponsePost, response);
            }

            @Override
            public void onFailure(Call<DropDownDataResponse> call, Throwable t) {
                failureResponse(mContext, mDropDownDataResponsePost, t);
            }


        });
        return mDropDownDataResponsePost;
    }

    /**
     * Case Listing Api
     *
     * @param mContext
     * @param caseIds
     * @return live data of the case list response
     */
    public ApiResponseLiveData<CaseListResponse> callCaseListResponseApi(final Context mContext, CaseListRequest caseIds) {
        final ApiResponseLiveData<CaseListResponse> mCaseListResponsePost = new ApiResponseLiveData<>();  //live data of Case List

        Map<String, String> mHeader;
        PreferenceController preferenceController = PreferenceController.getInstance();           //The instance of preference controller
        String strToken = preferenceController.getKeyString(preferenceController.get(mContext), "token"); //Getting token from preference

        mHeader = formHeader(strToken);
        Call<CaseListResponse> call = mApiInterface.createCaseListAPI(mHeader, caseIds);
        call.enqueue(new Callback<CaseListResponse>() {
            @Override
            public void onResponse(Call<CaseListResponse> call, retrofit2.Response<CaseListResponse> response) {
                loginSuccessResponse(mCaseListResponsePost, response);
            }

            @Override
            public void onFailure(Call<CaseListResponse> call, Throwable t) {
                failureResponse(mContext, mCaseListResponsePost, t);
            }
        });
        return mCaseListResponsePost;
    }

    /**
     * Case Detail Api
     *
     * @param mContext
     * @param caseIds
     * @return live data of the case detail response
     */
    public ApiResponseLiveData<CaseDetailResponse> callCaseListDetailResponseApi(final Context mContext, CaseListRequest caseIds) {
        final ApiResponseLiveData<CaseDetailResponse> mCaseListREsponsePost = new ApiResponseLiveData<>();  //live data of Case Detail

        Map<String, String> mHeader;
        PreferenceController preferenceController = PreferenceController.getInstance();           //The instance of preference controller
        String strToken = preferenceController.getKeyString(preferenceController.get(mContext), "token"); //Getting token from preference

        mHeader = formHeader(strToken);
        Call<CaseDetailResponse> call = mApiInterface.createCaseListDetailAPI(mHeader, caseIds);
        call.enqueue(new Callback<CaseDetailResponse>() {
            @Override
            public void onResponse(Call<CaseDetailResponse> call, retrofit2.Response<CaseDetailResponse> response) {
                loginSuccessResponse(mCaseListREsponsePost, response);
            }

            @Override
            public void onFailure(Call<CaseDetailResponse> call, Throwable t) {
                failureResponse(mContext, mCaseListREsponsePost, t);
            }
        });
        return mCaseListREsponsePost;
    }

    /**
     * Case Save Api
     *
     * @param mContext
     * @param requestBody
     * @return live data of the case save response
     */
    public ApiResponseLiveData<CreateCaseSaveResponse> callCreateCaseSaveApi(final Context mContext, RequestBody requestBody) {
        final ApiResponseLiveData<CreateCaseSaveResponse> mCaseSaveResponsePost = new ApiResponseLiveData<>();  //live data of Case Save

        Map<String, String> mHeader;
        PreferenceController preferenceController = PreferenceController.getInstance();           //The instance of preference controller
        String strToken = preferenceController.getKeyString(preferenceController.get(mContext), "token"); //Getting token from preference

        // formHeaderWithoutContentType leaves out the JSON Content-Type. The type carried by
        // requestBody, such as a multipart boundary, is therefore not replaced by application/json.
        mHeader = formHeaderWithoutContentType(strToken);
        Call<CreateCaseSaveResponse> call = mApiInterface.CreateCaseSave(mHeader, requestBody);
        call.enqueue(new Callback<CreateCaseSaveResponse>() {
            @Override
            public void onResponse(Call<CreateCaseSaveResponse> call, retrofit2.Response<CreateCaseSaveResponse> response) {
                loginSuccessResponse(mCaseSaveResponsePost, response);
            }

            @Override
            public void onFailure(Call<CreateCaseSaveResponse> call, Throwable t) {
                failureResponse(mContext, mCaseSaveResponsePost, t);
            }
        });
        return mCaseSaveResponsePost;
    }

    /**
     * Evaluation Drop Down Api
     *
     * @param mContext
     * @return live data of the dropdown data response
     */
    public ApiResponseLiveData<DropDownDataResponse> callEvaluationDropDownDataApi(final Context mContext) {
        final ApiResponseLiveData<DropDownDataResponse> mEvaluationDropDownDataResponsePost = new ApiResponseLiveData<>();  //live data of DropDown Data Response
        Map<String, String> mHeader;

        PreferenceController preferenceController = PreferenceController.getInstance();           //The instance of preference controller
        String strToken = preferenceController.getKeyString(preferenceController.get(mContext), "token"); //Getting token from preference
        mHeader = formHeader(strToken);
        Call<DropDownDataResponse> call = mApiInterface.evaluationDropDownDataAPI(mHeader);
        call.enqueue(new Callback<DropDownDataResponse>() {
            @Override
            public void onResponse(Call<DropDownDataResponse> call, retrofit2.Response<DropDownDataResponse> response) {
                loginSuccessResponse(mEvaluationDropDownDataResponsePost, response);
            }

            @Override
            public void onFailure(Call<DropDownDataResponse> call, Throwable t) {
                failureResponse(mContext, mEvaluationDropDownDataResponsePost, t);
            }
        });
        return mEvaluationDropDownDataResponsePost;

    }

    /**
     * About Us Api
     *
     * @param mContext
     * @return live data of the about us response
     */
    public ApiResponseLiveData<AboutUsResponse> callAboutUsApi(final Context mContext) {
        final ApiResponseLiveData<AboutUsResponse> mAboutUsResponsePost = new ApiResponseLiveData<>();  //live data of about us Response
        Map<String, String> mHeader;

        PreferenceController preferenceController = PreferenceController.getInstance();           //The instance of preference controller
        String strToken = preferenceController.getKeyString(preferenceController.get(mContext), "token"); //Getting token from preference
        mHeader = formHeader(strToken);
        Call<AboutUsResponse> call = mApiInterface.aboutUsAPI(mHeader);
        call.enqueue(new Callback<AboutUsResponse>() {
            @Override
            public void onResponse(Call<AboutUsResponse> call, retrofit2.Response<AboutUsResponse> response) {
                loginSuccessResponse(mAboutUsResponsePost, response);
            }

            @Override
            public void onFailure(Call<AboutUsResponse> call, Throwable t) {
                failureResponse(mContext, mAboutUsResponsePost, t);
            }
        });
        return mAboutUsResponsePost;

    }

    /**
     * Contact Us Api
     *
     * @param mContext
     * @return live data of the contact us response
     */
    public ApiResponseLiveData<ContactUsResponse> callContactUsApi(final Context mContext) {
        final ApiResponseLiveData<ContactUsResponse> mContactUsResponsePost = new ApiResponseLiveData<>();  //live data of Contact us Response
        Map<String, String> mHeader;

        PreferenceController preferenceController = PreferenceController.getInstance();           //The instance of preference controller
        String strToken = preferenceController.getKeyString(preferenceController.get(mContext), "token"); //Getting token from preference
        mHeader = formHeader(strToken);
        Call<ContactUsResponse> call = mApiInterface.contactUsAPI(mHeader);
        call.enqueue(new Callback<ContactUsResponse>() {
            @Override
            public void onResponse(Call<ContactUsResponse> call, retrofit2.Response<ContactUsResponse> response) {
                loginSuccessResponse(mContactUsResponsePost, response);
            }

            @Override
            public void onFailure(Call<ContactUsResponse> call, Throwable t) {
                failureResponse(mContext, mContactUsResponsePost, t);
            }
        });
        return mContactUsResponsePost;

    }

    /**
     * Patient History Api
     *
     * @param mContext
     * @param caseIds
     * @return live data of the case history response
     */
    public ApiResponseLiveData<CaseHistoryResponse> callPatientHistoryApi(final Context mContext, CaseListRequest caseIds) {
        final ApiResponseLiveData<CaseHistoryResponse> mPatientHistoryResponsePost = new ApiResponseLiveData<>();  //live data of Patient History Response
        Map<String, String> mHeader;

        PreferenceController preferenceController = PreferenceController.getInstance();           //The instance of preference controller
        String strToken = preferenceController.getKeyString(preferenceController.get(mContext), "token"); //Getting token from preference
        mHeader = formHeader(strToken);
        Call<CaseHistoryResponse> call = mApiInterface.patientHistoryAPI(mHeader, caseIds);
        call.enqueue(new Callback<CaseHistoryResponse>() {
            @Override
            public void onResponse(Call<CaseHistoryResponse> call, retrofit2.Response<CaseHistoryResponse> response) {
                loginSuccessResponse(mPatientHistoryResponsePost, response);
            }

            @Override
            public void onFailure(Call<CaseHistoryResponse> call, Throwable t) {
                failureResponse(mContext, mPatientHistoryResponsePost, t);
            }
        });
        return mPatientHistoryResponsePost;

    }


    /**
     * Evaluation Save Api
     *
     * @param mContext
     * @param sendEvaluationRequest
     * @return live data of the evaluation save response
     */
    public ApiResponseLiveData<EvaluationSaveResponse> callSendEvaluationApi(final Context mContext, SendEvaluationRequest sendEvaluationRequest) {
        final ApiResponseLiveData<EvaluationSaveResponse> mEvaluationSaveResponsePost = new ApiResponseLiveData<>();  //live data of Evaluation Save

        Map<String, String> mHeader;
        PreferenceController preferenceController = PreferenceController.getInstance();           //The instance of preference controller
        String strToken = preferenceController.getKeyString(preferenceController.get(mContext), "token"); //Getting token from preference

        mHeader = formHeader(strToken);
        Call<EvaluationSaveResponse> call = mApiInterface.sendEvaluationAPI(mHeader, sendEvaluationRequest);
        call.enqueue(new Callback<EvaluationSaveResponse>() {
            @Override
            public void onResponse(Call<EvaluationSaveResponse> call, retrofit2.Response<EvaluationSaveResponse> response) {
                loginSuccessResponse(mEvaluationSaveResponsePost, response);
            }

            @Override
            public void onFailure(Call<EvaluationSaveResponse> call, Throwable t) {
                failureResponse(mContext, mEvaluationSaveResponsePost, t);
            }
        });
        return mEvaluationSaveResponsePost;
    }

    /**
     * Close Case Api
     *
     * @param mContext
     * @param caseListRequest
     * @return live data of the close case response
     */
    public ApiResponseLiveData<CloseCaseResponse> callCloseCaseApi(final Context mContext, CaseListRequest caseListRequest) {
        final ApiResponseLiveData<CloseCaseResponse> mCloseCaseResponsePost = new ApiResponseLiveData<>();  //live data of CaseClose

        Map<String, String> mHeader;
        PreferenceController preferenceController = PreferenceController.getInstance();           //The instance of preference controller
        String strToken = preferenceController.getKeyString(preferenceController.get(mContext), "token"); //Getting token from preference

        mHeader = formHeader(strToken);
        Call<CloseCaseResponse> call = mApiInterface.closeCaseAPI(mHeader, caseListRequest);
        call.enqueue(new Callback<CloseCaseResponse>() {
            @Override
            public void onResponse(Call<CloseCaseResponse> call, retrofit2.Response<CloseCaseResponse> response) {
                loginSuccessResponse(mCloseCaseResponsePost, response);
            }

            @Override
            public void onFailure(Call<CloseCaseResponse> call, Throwable t) {
                failureResponse(mContext, mCloseCaseResponsePost, t);
            }
        });
        return mCloseCaseResponsePost;
    }


    /**
     * Report Issue Save Api
     *
     * @param mContext
     * @param reportIssueRequest
     * @return live data of the report issue response
     */
    public ApiResponseLiveData<EvaluationSaveResponse> callReportIssueApi(final Context mContext, ReportIssueRequest reportIssueRequest) {
        // Report issue reuses EvaluationSaveResponse as its reply type, so any change to that
        // class affects both this call and the evaluation save.
        final ApiResponseLiveData<EvaluationSaveResponse> mReportIssueResponsePost = new ApiResponseLiveData<>();  //live data of Report Issue Response

        Map<String, String> mHeader;
        PreferenceController preferenceController = PreferenceController.getInstance();           //The instance of preference controller
        String strToken = preferenceController.getKeyString(preferenceController.get(mContext), "token"); //Getting token from preference

        mHeader = formHeader(strToken);
        Call<EvaluationSaveResponse> call = mApiInterface.reportIssueAPI(mHeader, reportIssueRequest);
        call.enqueue(new Callback<EvaluationSaveResponse>() {
            @Override
            public void onResponse(Call<EvaluationSaveResponse> call, retrofit2.Response<EvaluationSaveResponse> response) {
                loginSuccessResponse(mReportIssueResponsePost, response);
            }

            @Override
            public void onFailure(Call<EvaluationSaveResponse> call, Throwable t) {
                failureResponse(mContext, mReportIssueResponsePost, t);
            }
        });
        return mReportIssueResponsePost;
    }

    /**
     * Registration Api
     *
     * @param mContext
     * @param registrationrequest
     * @return live data of the registration response
     */
    public ApiResponseLiveData<UserRegistrationResponse> callRegisterApi(final Context mContext, UserRegistrationRequest registrationrequest) {
        final ApiResponseLiveData<UserRegistrationResponse> mUserRegistrationResponsePost = new ApiResponseLiveData<>();  //live data of Registration Response

        Map<String, String> mHeader;
        PreferenceController preferenceController = PreferenceController.getInstance();           //The instance of preference controller
        // The token is read here as in the calls above. If none is stored and the lookup returns
        // null, the request goes out with no Authorization header.
        String strToken = preferenceController.getKeyString(preferenceController.get(mContext), "token"); //Getting token from preference

        mHeader = formHeader(strToken);
        Call<UserRegistrationResponse> call = mApiInterface.registerUserAPI(mHeader, registrationrequest);
        call.enqueue(new Callback<UserRegistrationResponse>() {
            @Override
            public void onResponse(Call<UserRegistrationResponse> call, retrofit2.Response<UserRegistrationResponse> response) {
                loginSuccessResponse(mUserRegistrationResponsePost, response);
            }

            @Override
            public void onFailure(Call<UserRegistrationResponse> call, Throwable t) {
                failureResponse(mContext, mUserRegistrationResponsePost, t);
            }
        });
        return mUserRegistrationResponsePost;
    }

    /**
     * Registration Update Api
     *
     * @param mContext
     * @param registrationrequest
     * @return live data of the registration response
     */
    public ApiResponseLiveData<UserRegistrationResponse> callRegisterUpdateApi(final Context mContext, UserRegistrationRequest registrationrequest) {
        final ApiResponseLiveData<UserRegistrationResponse> mUserRegistrationUpdateResponsePost = new ApiResponseLiveData<>();  //live data of Registration Update Response

        Map<String, String> mHeader;
        PreferenceController preferenceController = PreferenceController.getInstance();           //The instance of preference controller
        String strToken = preferenceController.getKeyString(preferenceController.get(mContext), "token"); //Getting token from preference

        mHeader = formHeader(strToken);

        Call<UserRegistrationResponse> call = mApiInterface.registerUpdateUserAPI(mHeader, registrationrequest);

        call.enqueue(new Callback<UserRegistrationResponse>() {
            @Override
            public void onResponse(Call<UserRegistrationResponse> call, retrofit2.Response<UserRegistrationResponse> response) {
                loginSuccessResponse(mUserRegistrationUpdateResponsePost, response);
            }

            @Override
            public void onFailure(Call<UserRegistrationResponse> call, Throwable t) {
                failureResponse(mContext, mUserRegistrationUpdateResponsePost, t);
            }
        });
        return mUserRegistrationUpdateResponsePost;
    }


    /**
     * Message List Api
     *
     * @param mContext
     * @param mMessageListRequest
     * @return live data of the message list response
     */
    public ApiResponseLiveData<MessageListResponse> callMessageListApi(final Context mContext, MessageListRequest mMessageListRequest) {
        final ApiResponseLiveData<MessageListResponse> mMessageResponsePost = new ApiResponseLiveData<>();  //live data of Message List Response

        Map<String, String> mHeader;
        PreferenceController preferenceController = PreferenceController.getInstance();           //The instance of preference controller
        String strToken = preferenceController.getKeyString(preferenceController.get(mContext), "token"); //Getting token from preference

        mHeader = formHeader(strToken);
        Call<MessageListResponse> call = mApiInterface.messageListAPI(mHeader, mMessageListRequest);
        call.enqueue(new Callback<MessageListResponse>() {
            @Override
            public void onResponse(Call<MessageListResponse> call, retrofit2.Response<MessageListResponse> response) {
                loginSuccessResponse(mMessageResponsePost, response);
            }

            @Override
            public void onFailure(Call<MessageListResponse> call, Throwable t) {
                failureResponse(mContext, mMessageResponsePost, t);
            }
        });
        return mMessageResponsePost;
    }

    /**
     * Message Send Api
     *
     * @param mContext
     * @param mMessageListRequest
     * @return live data of the message list response
     */
    public ApiResponseLiveData<MessageListResponse> callSendMessageApi(final Context mContext, MessageListRequest mMessageListRequest) {
        final ApiResponseLiveData<MessageListResponse> mSendMessageResponsePost = new ApiResponseLiveData<>();  //live data of Send Message Response

        Map<String, String> mHeader;
        PreferenceController preferenceController = PreferenceController.getInstance();           //The instance of preference controller
        String strToken = preferenceController.getKeyString(preferenceController.get(mContext), "token"); //Getting token from preference

        mHeader = formHeader(strToken);
        Call<MessageListResponse> call = mApiInterface.sendMessageAPI(mHeader, mMessageListRequest);
        call.enqueue(new Callback<MessageListResponse>() {
            @Override
            public void onResponse(Call<MessageListResponse> call, retrofit2.Response<MessageListResponse> response) {
                loginSuccessResponse(mSendMessageResponsePost, response);
            }

            @Override
            public void onFailure(Call<MessageListResponse> call, Throwable t) {
                failureResponse(mContext, mSendMessageResponsePost, t);
            }
        });
        return mSendMessageResponsePost;
    }


    /**
     * Change Password Api
     *
     * @param mContext
     * @param changePasswordRequest
     * @return live data of the change password response
     */
    public ApiResponseLiveData<UserRegistrationResponse> callChangePasswordApi(final Context mContext, ChangePasswordRequest changePasswordRequest) {
        // Change password reuses UserRegistrationResponse as its reply type, as do registration,
        // registration update and log out.
        final ApiResponseLiveData<UserRegistrationResponse> mChangePasswordResponsePost = new ApiResponseLiveData<>();  //live data of Change Password Response

        Map<String, String> mHeader;
        PreferenceController preferenceController = PreferenceController.getInstance();           //The instance of preference controller
        String strToken = preferenceController.getKeyString(preferenceController.get(mContext), "token"); //Getting token from preference

        mHeader = formHeader(strToken);
        Call<UserRegistrationResponse> call = mApiInterface.changePasswordAPI(mHeader, changePasswordRequest);
        call.enqueue(new Callback<UserRegistrationResponse>() {
            @Override
            public void onResponse(Call<UserRegistrationResponse> call, retrofit2.Response<UserRegistrationResponse> response) {
                loginSuccessResponse(mChangePasswordResponsePost, response);
            }

            @Override
            public void onFailure(Call<UserRegistrationResponse> call, Throwable t) {
                failureResponse(mContext, mChangePasswordResponsePost, t);
            }
        });
        return mChangePasswordResponsePost;
    }

    /**
     * Notification List Api
     *
     * @param mContext
     * @param request
     * @return live data of the notification list response
     */
    public ApiResponseLiveData<NotificationListResponse> callNotificationListApi(final Context mContext, MessageListRequest request) {
        final ApiResponseLiveData<NotificationListResponse> mNotificationResponsePost = new ApiResponseLiveData<>();  //live data of Notification List Response

        Map<String, String> mHeader;
        PreferenceController preferenceController = PreferenceController.getInstance();           //The instance of preference controller
        String strToken = preferenceController.getKeyString(preferenceController.get(mContext), "token"); //Getting token from preference

        mHeader = formHeader(strToken);
        // Takes the same MessageListRequest type as the message list and send message calls, but
        // expects a NotificationListResponse back.
        Call<NotificationListResponse> call = mApiInterface.notificationListAPI(mHeader, request);
        call.enqueue(new Callback<NotificationListResponse>() {
            @Override
            public void onResponse(Call<NotificationListResponse> call, retrofit2.Response<NotificationListResponse> response) {
                loginSuccessResponse(mNotificationResponsePost, response);
            }

            @Override
            public void onFailure(Call<NotificationListResponse> call, Throwable t) {
                failureResponse(mContext, mNotificationResponsePost, t);
            }
        });
        return mNotificationResponsePost;
    }

    /**
     * Image Upload Api
     *
     * @param mContext
     * @param requestBody
     * @return live data of the image upload response
     */
    public ApiResponseLiveData<ImageUploadResonse> callImageUploadApi(final Context mContext, RequestBody requestBody) {
        final ApiResponseLiveData<ImageUploadResonse> mUploadImageResponsePost = new ApiResponseLiveData<>();  //live data of Image Upload

        Map<String, String> mHeader;
        PreferenceController preferenceController = PreferenceController.getInstance();           //The instance of preference controller
        String strToken = preferenceController.getKeyString(preferenceController.get(mContext), "token"); //Getting token from preference

        // Same as case save: no JSON Content-Type, so the RequestBody's own type reaches the
        // server. Large uploads are bounded only by the five-minute connect and read timeouts.
        mHeader = formHeaderWithoutContentType(strToken);
        Call<ImageUploadResonse> call = mApiInterface.AddImageMultiPart(mHeader, requestBody);
        call.enqueue(new Callback<ImageUploadResonse>() {
            @Override
            public void onResponse(Call<ImageUploadResonse> call, retrofit2.Response<ImageUploadResonse> response) {
                loginSuccessResponse(mUploadImageResponsePost, response);
            }

            @Override
            public void onFailure(Call<ImageUploadResonse> call, Throwable t) {
                failureResponse(mContext, mUploadImageResponsePost, t);
            }
        });
        return mUploadImageResponsePost;

    }

    /**
     * Forgot password Api
     *
     * @param mContext
     * @param request
     * @return live data of the forgot password response
     */
    public ApiResponseLiveData<LoginResponse> callForgotPasswordApi(final Context mContext, LoginRequest request) {
        final ApiResponseLiveData<LoginResponse> mForgotPasswordResponsePost = new ApiResponseLiveData<>();  //live data of Forgot Password Response

        Map<String, String> mHeader;
        // Like login, sent with no Authorization header.
        mHeader = formHeader(null);
        Call<LoginResponse> call = mApiInterface.forgotPasswordAPI(mHeader, request);
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, retrofit2.Response<LoginResponse> response) {
                loginSuccessResponse(mForgotPasswordResponsePost, response);
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                failureResponse(mContext, mForgotPasswordResponsePost, t);
            }
        });
        return mForgotPasswordResponsePost;
    }

    /**
     * Log Out Api
     *
     * @param mContext
     * @param request
     * @return live data of the log out response
     */
    public ApiResponseLiveData<UserRegistrationResponse> callLogOutApi(final Context mContext, ChangePasswordRequest request) {
        final ApiResponseLiveData<UserRegistrationResponse> mLoginOutResponsePost = new ApiResponseLiveData<>();  //live data of Log Out Response
        Map<String, String> mHeader;
        // No stored token is attached; formHeader(null) sends only the JSON Content-Type.
        mHeader = formHeader(null);
        Call<UserRegistrationResponse> call = mApiInterface.logOutAPI(mHeader, request);
        call.enqueue(new Callback<UserRegistrationResponse>() {
            @Override
            public void onResponse(Call<UserRegistrationResponse> call, retrofit2.Response<UserRegistrationResponse> response) {
                loginSuccessResponse(mLoginOutResponsePost, response);
            }

            @Override
            public void onFailure(Call<UserRegistrationResponse> call, Throwable t) {
                failureResponse(mContext, mLoginOutResponsePost, t);
            }
        });
        return mLoginOutResponsePost;
    }

    /**
     * Change Notification status
     *
     * @param mContext
     * @param request
     * @return live data of the notification status response
     */
    public ApiResponseLiveData<NotificationStatusResponse> callNotificationsatusChangeApi(final Context mContext, NotificationStatusRequest request) {
        final ApiResponseLiveData<NotificationStatusResponse> mNotificationResponsePost = new ApiResponseLiveData<>();  //live data of Notification Status Response
        Map<String, String> mHeader;
        // Also built with formHeader(null), so no Authorization header is sent, unlike the
        // token-bearing calls above.
        mHeader = formHeader(null);
        Call<NotificationStatusResponse> call = mApiInterface.notificationStatusChangeApi(mHeader, request);
        call.enqueue(new Callback<NotificationStatusResponse>() {
            @Override
            public void onResponse(Call<NotificationStatusResponse> call, retrofit2.Response<NotificationStatusResponse> response) {
                loginSuccessResponse(mNotificationResponsePost, response);
            }

            @Override
            public void onFailure(Call<NotificationStatusResponse> call, Throwable t) {
                failureResponse(mContext, mNotificationResponsePost, t);
            }
        });
        return mNotificationResponsePost;
    }

    /**
     * Offline Case List
     *
     * @param mContext
     * @param caseIds
     * @return live data of the offline case list response
     */
    public ApiResponseLiveData<CaseListOfflineResponse> callCaseListOfflineApi(final Context mContext, CaseListOfflineRequest caseIds) {
        final ApiResponseLiveData<CaseListOfflineResponse> mOfflineCaseListDataResponsePost = new ApiResponseLiveData<>();  //live data of Offline Case List Response
        Map<String, String> mHeader;

        PreferenceController preferenceController = PreferenceController.getInstance();           //The instance of preference controller
        String strToken = preferenceController.getKeyString(preferenceController.get(mContext), "token"); //Getting token from preference
        mHeader = formHeader(strToken);
        Call<CaseListOfflineResponse> call = mApiInterface.caseListOfflineDataAPI(mHeader, caseIds);
        call.enqueue(new Callback<CaseListOfflineResponse>() {
            @Override
            public void onResponse(Call<CaseListOfflineResponse> call, retrofit2.Response<CaseListOfflineResponse> response) {
                loginSuccessResponse(mOfflineCaseListDataResponsePost, response);
            }

            @Override
            public void onFailure(Call<CaseListOfflineResponse> call, Throwable t) {
                failureResponse(mContext, mOfflineCaseListDataResponsePost, t);
            }
        });
        return mOfflineCaseListDataResponsePost;

    }
    /**
     * Pending Case Update
     *
     * @param mContext
     * @param caseIds
     * @return live data of the offline case list response
     */
    public ApiResponseLiveData<CaseListOfflineResponse> callPendingCaseStatusUpdateApi(final Context mContext, CaseListOfflineRequest caseIds) {
        // Reuses the offline list's request and response types, but posts to its own live data, so
        // observers of callCaseListOfflineApi are not notified by this call.
        final ApiResponseLiveData<CaseListOfflineResponse> mStatusUpdateResponsePost = new ApiResponseLiveData<>();  //live data of Pending Case Status Update Response
        Map<String, String> mHeader;

        PreferenceController preferenceController = PreferenceController.getInstance();           //The instance of preference controller
        String strToken = preferenceController.getKeyString(preferenceController.get(mContext), "token"); //Getting token from preference
        mHeader = formHeader(strToken);
        Call<CaseListOfflineResponse> call = mApiInterface.pendingCaseStatusUpdateAPI(mHeader, caseIds);
        call.enqueue(new Callback<CaseListOfflineResponse>() {
            @Override
            public void onResponse(Call<CaseListOfflineResponse> call, retrofit2.Response<CaseListOfflineResponse> response) {
                loginSuccessResponse(mStatusUpdateResponsePost, response);
            }

            @Override
            public void onFailure(Call<CaseListOfflineResponse> call, Throwable t) {
                failureResponse(mContext, mStatusUpdateResponsePost, t);
            }
        });
        return mStatusUpdateResponsePost;

    }


}
