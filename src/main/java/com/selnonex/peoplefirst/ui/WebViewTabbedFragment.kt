/*
 * Shows a web page in a WebView by first downloading its HTML on a background thread, then putting
 * a script before the first </head> that writes tenant, environment, client id and access token
 * values into session storage, and loading the result with the requested URL as base. Each load
 * first asks the token service for a token and restarts a thirty-minute timer that repeats the
 * whole fetch. Links to hosts other than the requested one or the Microsoft login host go to an
 * external app. File uploads go through an activity result, and downloads go through a view
 * model's pending URL and a storage permission request.
 */
package com.selnonex.peoplefirst.ui

import android.Manifest
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v4.content.PermissionChecker
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import com.google.android.gms.common.util.IOUtils
import com.selnonex.peoplefirst.R
import com.selnonex.peoplefirst.services.WebDownloadHandler
import com.selnonex.peoplefirst.services.WebViewDownloadHandler
import com.selnonex.peoplefirst.viewmodel.WebViewViewModel
import com.selnonex.pfcore.model.DiscoveryData
import com.selnonex.pfcore.model.JWTToken
import com.selnonex.pfcore.services.DiscoveryRepositoryIfc
import com.selnonex.pfcore.services.IdentityRepositoryIfc
import com.selnonex.pfcore.util.Logger
import com.selnonex.security.service.TokenServiceIfc

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.URI
import java.net.URISyntaxException

import org.koin.android.ext.android.inject

/**
 * Open so that subclasses can supply their own layout through layoutId.
 */
open class WebViewTabbedFragment: Fragment() {

    private lateinit var downloadHandler: WebDownloadHandler
    /**
     * Holds the page's file-chooser callback from onShowFileChooser until onActivityResult answers
     * it or a newer chooser cancels it with null.
     */
    private var fileUploadCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Page being shown: the URL argument, else the view model's default, replaced by loadUrl. Its
     * host decides which navigations stay in the WebView and which host the injected script
     * accepts.
     */
    private var requestedUrl: String? = null
    /**
     * Last access token from the token service, or an empty string after an error. It is written
     * into the injected script.
     */
    private var token: String? = null

    /**
     * Lets the background reader thread hand its results to the main thread, where the WebView is
     * used.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Created without a looper, so it runs on the looper of the thread that builds the fragment.
     */
    private var mainAuthTimer = Handler()
    /**
     * Calls acquireTokenAndRunPage, which schedules this runnable again, so the refresh repeats
     * every thirty minutes until onDestroy removes it.
     */
    private var authenticationRefreshTimer = object : Runnable {

        override fun run() {
            acquireTokenAndRunPage()
            Logger.debug("WebViewFragment", "New token reloaded")
        }
    }

    private lateinit var viewModel: WebViewViewModel
    private lateinit var webView: WebView

    private val tokenService: TokenServiceIfc by inject()
    private val identityRepository: IdentityRepositoryIfc by inject()
    private val discoveryRepository: DiscoveryRepositoryIfc by inject()

    private lateinit var pageLoader: Thread

    /**
     * The layout must hold a WebView with the id webview.
     */
    protected open val layoutId = R.layout.fragment_tabbed_webview

    companion object {

        val TAG = WebViewTabbedFragment::class.java.simpleName
        /**
         * Argument key read in onCreateView for the starting page.
         */
        private const val URL = "URL"
        /**
         * Navigations to this host stay in the WebView even though it differs from the requested
         * host.
         */
        private const val MICROSOFT_ONLINE_HOSTNAME = "login.microsoftonline.com"
        private const val REQUEST_SELECT_FILE = 100
        private const val REQUEST_CODE = 10_000
        /**
         * 30 × 60 × 1000 = 1,800,000 ms between token refreshes.
         */
        private const val THIRTY_MINUTES: Long = 30 * 60 * 1000

        /**
         * The %s receives the JWT audience, and the other provider fields are left empty.
         */
        private const val FORMAT_AUTHENTICATION_PROVIDER = "browser.sessionStorage.setItem('authenticationProvider', '{\"serviceName\":\"\",\"logoutLink\":\"\",\"link\":\"client_id=%s\",\"checkSessionLink\":\"\"}');\n"
        private const val FORMAT_ENVIRONMENT_CODE = "browser.sessionStorage.setItem('environmentCode', '\"%s\"');\n"
        private const val FORMAT_TENANT_CODE = "browser.sessionStorage.setItem('tenantCode', '\"%s\"');\n"
        private const val FORMAT_AUTHENTICATION_TOKEN = "browser.sessionStorage.setItem('authenticationToken', '\"%s\"');\n"

        private const val FORMAT_NATIVE_APP_MODE = "browser.sessionStorage.setItem('nativeAppMode', true);\n"
        private const val FORMAT_CLEAR = "browser.sessionStorage.clear();\n"
        /**
         * Placed first in the wrapper function, so no value is written unless the document's
         * hostname equals the requested URL's host.
         */
        private const val FORMAT_HOST_CHECK = "if (browser.location.hostname !== '%s') { return; }\n"

        private const val FORMAT_END_FUNCTION = "})(window)\n"
        /**
         * Starts a function that is called at once with window as browser and is closed by
         * FORMAT_END_FUNCTION.
         */
        private const val FORMAT_START_FUNCTION = "(function(browser) {\n"
        private const val FORMAT_SCRIPT = "<script type='text/javascript'>%s</script>"
        private const val FORMAT_JS_SCRIPT_START = "javascript:"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater
                , layoutId
                , container
                , false)
        val rootView = binding.root

        // Scoped to this fragment, so the pending download survives recreation of the view.
        viewModel = ViewModelProviders.of(this).get(WebViewViewModel::class.java)
        requestedUrl = arguments?.getString(URL) ?: viewModel.getDefaultUrl()
        webView = rootView.findViewById(R.id.webview)
        // Built before the clients below, which add or remove it as the JavaScript object named
        // DownloadHandler.
        downloadHandler = WebViewDownloadHandler(webView.context)
        webView.webViewClient = object : WebViewClient() {

            // Returning true cancels the load in the WebView, and the link is handed to an
            // external app instead.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {

                val anchorUrl = request.url.toString()
                Logger.debug(TAG, "loading url: $anchorUrl)")
                val anchorUri = getUri(anchorUrl)
                val savedUri = requestedUrl?.let { getUri(it) }

                //True if overriding
                val whichScenario = (anchorUri != null && requestedUrl != null && anchorUri.host != savedUri?.host && anchorUri.host != MICROSOFT_ONLINE_HOSTNAME ||
                        anchorUri == null || requestedUrl == null)

                // Because && binds tighter than ||, this is true for a link whose host differs
                // from the requested host and from the Microsoft host, for an unparseable link, or
                // when there is no requested URL. For example, a page on host A linking to host B
                // opens externally, while a link to A or to the login host stays.
                if (whichScenario) {
                    val intent = Intent(Intent.ACTION_VIEW)
                            .setData(Uri.parse(anchorUrl))
                    requireActivity().startActivity(intent)
                } else if (request.isForMainFrame) {
                    if (anchorUri?.host == savedUri?.host) {
                        view.addJavascriptInterface(downloadHandler, "DownloadHandler")
                    } else {
                        view.removeJavascriptInterface("DownloadHandler")
                    }
                }

                return whichScenario
            }

            override fun onPageStarted(view: WebView, url: String, favIcon: Bitmap?) {
                Logger.debug(TAG, "page started: $url")
                super.onPageStarted(view, url, favIcon)
            }

            override fun onPageFinished(view: WebView, url: String) {
                Logger.debug(TAG, "page finished: $url")
                super.onPageFinished(view, url)
            }
        }

        webView.webChromeClient = object : WebChromeClient() {

            override fun onShowFileChooser(mWebView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams): Boolean {

                // Only one chooser can be pending, so an earlier callback receives null to end its
                // wait.
                if (fileUploadCallback != null) {
                    fileUploadCallback?.onReceiveValue(null)
                }
                fileUploadCallback = filePathCallback

                val intent = fileChooserParams.createIntent()
                try {

                    // The result comes back to onActivityResult under REQUEST_SELECT_FILE.
                    startActivityForResult(intent, REQUEST_SELECT_FILE)
                } catch (e: ActivityNotFoundException) {

                    // Returning false tells the WebView the chooser was not shown, so the stored
                    // callback is dropped and will not be called.
                    fileUploadCallback = null
                    Logger.error(TAG, "Cannot Open File Chooser: " + e.message)

                    return false
                }

                return true
            }
        }

        // This order is needed: observers and settings use webView, downloadHandler and viewModel,
        // and acquireTokenAndRunPage starts the first load.
        observeValues()
        browserSettings()
        acquireTokenAndRunPage()

        return rootView
    }

    private fun browserSettings() {

        webView.settings.javaScriptEnabled = true
        // The toast appears only when write permission is already held, but the URL is always
        // queued. The pendingDownloadUrl observer then loads it or asks for permission.
        webView.setDownloadListener { url, _, _, _, _ ->
            if(ContextCompat.checkSelfPermission(
                    requireActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PermissionChecker.PERMISSION_GRANTED){
                Toast.makeText(requireActivity(), R.string.downloading_file, Toast.LENGTH_LONG).show()
            }

            viewModel.addPendingDownload(url)
        }
        val cacheDirectory = requireActivity().cacheDir
        webView.settings.setAppCachePath(cacheDirectory.absolutePath)

        webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
        webView.settings.databaseEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.useWideViewPort = true
        webView.settings.loadWithOverviewMode = true

        // Exposes the bridge for the first page as well, before any navigation reaches
        // shouldOverrideUrlLoading.
        webView.addJavascriptInterface(downloadHandler, "DownloadHandler")
    }

    private fun observeValues() {

        // Only the finished and error states show a toast, and other values are ignored.
        downloadHandler.downloadStatus.observe(this, Observer {

            when(it) {

                WebDownloadHandler.DOWNLOAD_FINISHED -> Toast.makeText(context, R.string.download_complete, Toast.LENGTH_SHORT).show()
                WebDownloadHandler.DOWNLOAD_ERROR -> Toast.makeText(context, R.string.download_error, Toast.LENGTH_LONG).show()
            }
        })

        viewModel.pendingDownloadUrl.observe(this, Observer {

            // Null means nothing is pending, including right after clearPendingDownload.
            if (it == null) return@Observer
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // Runs the handler's JavaScript for the URL in the page, then clears the queue so
                // the same download does not repeat.
                webView.loadUrl(downloadHandler.getBase64StringFromBlobUrl(it))
                viewModel.clearPendingDownload()
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val permissions = arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                requestPermissions(permissions, REQUEST_CODE)
            }
        })
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // A negative result is a denial (PERMISSION_DENIED is -1). If write permission is missing
        // from the results or denied, the download is dropped. Otherwise it is cleared and queued
        // again, so the observer runs once more, now with the permission granted. The request code
        // is not checked.
        val index = permissions.indexOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (index < 0 || grantResults[index] < 0) {
            viewModel.clearPendingDownload()
        } else {
            val url = viewModel.pendingDownloadUrl.value
            viewModel.clearPendingDownload()
            if(url != null) {
                viewModel.addPendingDownload(url)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {

        if (requestCode == REQUEST_SELECT_FILE) {

            // parseResult gives null when the user cancels, and the page receives that null as
            // well.
            fileUploadCallback?.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent))
            fileUploadCallback = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Stops the refresh so it cannot fire after the fragment is destroyed.
        mainAuthTimer.removeCallbacks(authenticationRefreshTimer)
    }

    /**
     * With true, the script clears session storage, then sets native mode, provider, environment,
     * tenant and token. With false, it sets only the token. It returns null when requestedUrl
     * cannot be parsed, and it requires requestedUrl to be non-null.
     */
    private fun createScript(onPageFinished: Boolean): String? {

        // The cast throws if the repository returns null or another type.
        val discoveryData = discoveryRepository.readDiscoveryData() as DiscoveryData
        val jwtToken: JWTToken? = identityRepository.jwtToken
        // With no JWT, the audience is null, and String.format writes the text null.
        val audience = jwtToken?.audience

        val environmentCode = discoveryData.environmentCode
        val tenantCode = discoveryData.tenantCode

        val savedUri = getUri(requestedUrl!!)
        return if (savedUri != null) {

            val builder = StringBuilder()
            builder.append(FORMAT_START_FUNCTION)
                    .append(String.format(FORMAT_HOST_CHECK, savedUri.host))

            if (onPageFinished) {
                builder.append(FORMAT_CLEAR)
                        .append(FORMAT_NATIVE_APP_MODE)
                        .append(String.format(FORMAT_AUTHENTICATION_PROVIDER, audience))
                        .append(String.format(FORMAT_ENVIRONMENT_CODE, environmentCode))
                        .append(String.format(FORMAT_TENANT_CODE, tenantCode))
            }

            builder.append(String.format(FORMAT_AUTHENTICATION_TOKEN, token))
                    .append(FORMAT_END_FUNCTION)

            String.format(FORMAT_SCRIPT, builder.toString())
        } else {
            null
        }
    }

    /**
     * Returns null for an empty or unparseable URL. A parsed URI without a host gives a null host.
     */
    private fun getUri(url: String): URI? {

        var result: URI? = null
        try {
            if (!TextUtils.isEmpty(url)) {
                result = URI(url)
            }
        } catch (e: URISyntaxException) {
            // an unparseable URL yields null
        }

        return result
    }

    /**
     * Each call pushes the next refresh thirty minutes ahead. Then both the success and error
     * paths start a new reader thread, the error path with an empty token.
     */
    private fun acquireTokenAndRunPage() {

        mainAuthTimer.removeCallbacks(authenticationRefreshTimer)
        mainAuthTimer.postDelayed(authenticationRefreshTimer, THIRTY_MINUTES)
        tokenService.getToken(object : TokenServiceIfc.TokenAttainingCallback {
            override fun error(errorCode: Int) {

                useToken("")
            }

            override fun useToken(accessToken: String?) {

                token = accessToken
                pageLoader = Thread(readHtml)
                pageLoader.start()
            }
        })
    }

    /**
     * Runs off the main thread. On an IOException, which includes a malformed URL, it logs the
     * error and loads requestedUrl directly, without the injected script.
     */
    private val readHtml = Runnable {

        val pageHtml = StringBuilder()
        var buffer: BufferedReader? = null

        try {

            val url = java.net.URL(requestedUrl)
            buffer = BufferedReader(InputStreamReader(url.openStream()))
            var line: String? = buffer.readLine()
            while (line != null) {
                // Lines are joined without line breaks.
                pageHtml.append(line)
                line = buffer.readLine()
            }

            // Set on the reader thread before loadHtml is posted, so the main thread reads a
            // finished page.
            pageContent = pageHtml.toString()
            mainHandler.post(loadHtml)

        } catch (e: IOException) {

            Logger.error(TAG, e.toString())
            requestedUrl?.let { failedUrl -> mainHandler.post { webView.loadUrl(failedUrl) } }
        } finally {

            IOUtils.closeQuietly(buffer)
        }
    }

    /**
     * Set only by readHtml and read only by loadHtml, which is posted after the assignment.
     */
    private lateinit var pageContent: String

    /**
     * Runs on the main thread. It puts the session script before the first </head>, and a page
     * with no </head> is left unchanged. Using requestedUrl as base URL resolves relative links
     * against that host and gives the document that hostname.
     */
    private val loadHtml = {

        val sessionScript = createScript(true)
        val pageWithScript = pageContent.replaceFirst(Regex("</head>"), "$sessionScript</head>")

        webView.addJavascriptInterface(downloadHandler, "DownloadHandler")

        webView.loadDataWithBaseURL(requestedUrl, pageWithScript,
                "text/html", "utf-8", null)
    }

    /**
     * Must be called after onCreateView, because the load uses webView, viewModel and
     * downloadHandler. It also restarts the thirty-minute refresh.
     */
    fun loadUrl(url: String) {
        requestedUrl = url
        acquireTokenAndRunPage()
    }
}
