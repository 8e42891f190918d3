/*
 * Runs each test in Robolectric's sandbox but takes org.apache.http classes from the test class
 * path, not from android-all. MainActivityTest and StartGame use it through @RunWith.
 */
package com.weltarel.main;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric's runner with org.apache.http taken whole from httpclient 4.5.14 on the class path: android-all
 * carries a few of its classes (SSLSocketFactory among them), which in the sandbox would win over httpclient's
 * and break an https request made with DefaultHttpClient.
 */
public class HttpClientTestRunner extends RobolectricTestRunner {

    public HttpClientTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Starts from the configuration Robolectric would build for this method and only adds one
        // exclusion. doNotAcquirePackage with the prefix "org.apache.http." leaves every class
        // under it to the parent class loader, so the sandbox neither loads its own copies of
        // those classes nor instruments them.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("org.apache.http.").build();
    }
}
