/*
 * Lazily builds one shared Retrofit instance and, from it, one cached proxy per API interface,
 * handed out through static getters. Each getter uses double-checked locking on the RequestFactory
 * class monitor over a volatile field. Concurrent first calls therefore create at most one proxy,
 * and later calls return the cached one without locking. All proxies come from the Retrofit built
 * in getRetrofit, whose OkHttp client carries CommonInterceptor, so every API call gets the login
 * cookie. getRetrofit is entered while a getter already holds the same class lock, which works
 * because Java monitors are reentrant.
 */
package com.elvalio.digitalgh.network;

import com.elvalio.digitalgh.Constants;
import com.elvalio.common.network.RetrofitFactory;
import com.elvalio.digitalgh.network.api.AttentionApi;
import com.elvalio.digitalgh.network.api.CompanyApi;
import com.elvalio.digitalgh.network.api.DictionaryApi;
import com.elvalio.digitalgh.network.api.DynamicFormApi;
import com.elvalio.digitalgh.network.api.EmployeeApi;
import com.elvalio.digitalgh.network.api.EpidemicApi;
import com.elvalio.digitalgh.network.api.InsightApi;
import com.elvalio.digitalgh.network.api.MessageApi;
import com.elvalio.digitalgh.network.api.NewsApi;
import com.elvalio.digitalgh.network.api.PicApi;
import com.elvalio.digitalgh.network.api.ProjectApi;
import com.elvalio.digitalgh.network.api.UserApi;

import retrofit2.Retrofit;

public class RequestFactory {


    /**
     * Shared by every API proxy. It is private and assigned only in getRetrofit, so once built,
     * the host and client stay fixed for the life of the process.
     */
    private static volatile Retrofit retrofit;


    //==============生成api===================
    private static volatile UserApi userApi;

    /**
     * 获取UserApi
     *
     * @return
     */
    public static UserApi getUserApi() {
        // Fast path with no locking. Because the field is volatile, a thread that sees a non-null
        // proxy also sees it fully constructed.
        if (userApi == null) {
            synchronized (RequestFactory.class) {
                // Checked again under the lock, because another thread may have created the proxy
                // between the first check and getting the monitor; without this, two proxies could
                // be created.
                if (userApi == null) {
                    // Retrofit.create returns a dynamic proxy that turns each annotated interface
                    // method into an HTTP call built from the shared Retrofit's base URL and
                    // client.
                    userApi = getRetrofit().create(UserApi.class);
                }
            }

        }
        return userApi;
    }

    private static volatile PicApi picApi;

    public static PicApi getPicApi() {
        if (picApi == null) {
            // Every getter locks the same class object, so first-time creation of any API waits on
            // the creation of any other, but this only happens once per API.
            synchronized (RequestFactory.class) {
                if (picApi == null) {
                    picApi = getRetrofit().create(PicApi.class);
                }
            }
        }
        return picApi;
    }

    private static volatile NewsApi newsApi;

    public static NewsApi getNewsApi() {
        if (newsApi == null) {
            synchronized (RequestFactory.class) {
                if (newsApi == null) {
                    newsApi = getRetrofit().create(NewsApi.class);
                }
            }
        }
        return newsApi;
    }

    private static volatile AttentionApi attentionApi;

    public static AttentionApi getAttentionApi() {
        if (attentionApi == null) {
            synchronized (RequestFactory.class) {
                if (attentionApi == null) {
                    attentionApi = getRetrofit().create(AttentionApi.class);
                }
            }
        }
        return attentionApi;
    }

    private static volatile CompanyApi companyApi;

    public static CompanyApi getCompanyApi() {
        if (companyApi == null) {
            synchronized (RequestFactory.class) {
                if (companyApi == null) {
                    companyApi = getRetrofit().create(CompanyApi.class);
                }
            }
        }
        return companyApi;
    }

    private static volatile EmployeeApi employeeApi;

    public static EmployeeApi getEmployeeApi() {
        if (employeeApi == null) {
            synchronized (RequestFactory.class) {
                if (employeeApi == null) {
                    employeeApi = getRetrofit().create(EmployeeApi.class);
                }
            }
        }
        return employeeApi;
    }

    private static volatile DictionaryApi dictionaryApi;

    public static DictionaryApi getDictionaryApi() {
        if (dictionaryApi == null) {
            synchronized (RequestFactory.class) {
                if (dictionaryApi == null) {
                    dictionaryApi = getRetrofit().create(DictionaryApi.class);
                }
            }
        }
        return dictionaryApi;
    }

    private static volatile ProjectApi projectApi;

    public static ProjectApi getProjectApi() {
        if (projectApi == null) {
            synchronized (RequestFactory.class) {
                if (projectApi == null) {
                    projectApi = getRetrofit().create(ProjectApi.class);
                }
            }
        }
        return projectApi;
    }

    private static volatile InsightApi insightApi;

    public static InsightApi getInsightApi() {
        if (insightApi == null) {
            synchronized (RequestFactory.class) {
                if (insightApi == null) {
                    insightApi = getRetrofit().create(InsightApi.class);
                }
            }
        }
        return insightApi;
    }

    private static volatile EpidemicApi epidemicApi;

    public static EpidemicApi getEpidemicApi() {
        if (epidemicApi == null) {
            synchronized (RequestFactory.class) {
                if (epidemicApi == null) {
                    epidemicApi = getRetrofit().create(EpidemicApi.class);
                }
            }
        }
        return epidemicApi;
    }

    private static volatile DynamicFormApi dynamicFormApi;

    public static DynamicFormApi getDynamicFormApi() {
        if (dynamicFormApi == null) {
            synchronized (RequestFactory.class) {
                if (dynamicFormApi == null) {
                    dynamicFormApi = getRetrofit().create(DynamicFormApi.class);
                }
            }
        }

        return dynamicFormApi;
    }

    private static volatile MessageApi messageApi;

    public static MessageApi getMessageApi() {
        if (messageApi == null) {
            synchronized (RequestFactory.class) {
                if (messageApi == null) {
                    messageApi = getRetrofit().create(MessageApi.class);
                }
            }
        }

        return messageApi;
    }

    /**
     * 获取Retrofit
     *
     * @return
     */
    private static Retrofit getRetrofit() {
        if (retrofit == null) {
            synchronized (RequestFactory.class) {
                if (retrofit == null) {
                    // Constants.HOST is the base URL. Paths without a leading slash in the API
                    // interfaces resolve under it, while paths starting with a slash replace any
                    // path part of it and resolve against the host root.
                    retrofit = RetrofitFactory
                            .getRetrofitBuilder(Constants.HOST)
                            .client(RetrofitFactory.createOkHttp(false, new CommonInterceptor()))
                            .build();
                }
            }
        }
        // Returns the same instance on every call after the first, so all API proxies share one
        // OkHttp client and its connection pool.
        return retrofit;
    }

}
