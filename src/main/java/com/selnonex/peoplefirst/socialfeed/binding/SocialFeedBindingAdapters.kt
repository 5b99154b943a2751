/*
 * Binds feed images into ImageViews. Post images go through Glide: a value not ending in /photo or
 * /image is treated as a Giphy id, while any other value is joined to the repository host and sent
 * with authorization, tenant, environment and image Accept headers. Both Glide paths attach
 * HeightAndWidthProportioner to resize the view after loading. Author images go through one shared
 * Picasso whose interceptor reads the token and social data stored by the latest bind, and they
 * are cropped to a circle. If getting a token fails, the load still runs with an empty token.
 */
package com.selnonex.peoplefirst.socialfeed.binding

import android.databinding.BindingAdapter
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.jakewharton.picasso.OkHttp3Downloader
import com.selnonex.peoplefirst.socialfeed.persistence.SocialDataRepositoryIfc
import com.selnonex.peoplefirst.socialfeed.persistence.model.SocialData
import com.selnonex.pfcore.util.BindingAdapterUtils
import com.selnonex.security.service.TokenServiceIfc
import com.squareup.picasso.Picasso

import jp.wasabeef.picasso.transformations.CropCircleTransformation

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

import org.koin.java.standalone.KoinJavaComponent

private const val ACCEPT_ALL_HEADER = "*/*"
private const val ACCEPT = "Accept"
private const val IMAGE_ACCEPT_HEADER = "image/*"
private const val AUTHORIZATION = "Authorization"
private const val BEARER = "Bearer "
private const val TENANT_CODE = "tenantCode"
private const val ENVIRONMENT_CODE = "environmentCode"

private const val GIF_URL = "http://media0.giphy.com/media/%s/giphy.gif"

private const val PHOTO_URL_SUFFIX = "/photo"
private const val IMAGE_URL_SUFFIX = "/image"

@BindingAdapter("app:loadpfImage")
fun loadPFImage(view: ImageView,
                url: String?)
{
    // A null url skips the let, so the trailing elvis clears any earlier Glide request on the
    // view.
    url?.let {
        // For example, "abc" is loaded as a Giphy id, while "posts/7/photo/" is not, because its
        // trailing slash is dropped before the suffix check.
        if (isGiphyUrl(url))
        {
            loadGif(view,
                    url)
        }
        else
        {

            // Both services are looked up from Koin on every bind instead of being passed in by
            // the caller.
            val tokenService: TokenServiceIfc = KoinJavaComponent.get(TokenServiceIfc::class.java)
            val socialRepository: SocialDataRepositoryIfc = KoinJavaComponent.get(SocialDataRepositoryIfc::class.java)

            val context = view.context
            tokenService.getToken(object : TokenServiceIfc.TokenAttainingCallback
            {
                override fun useToken(accessToken: String?)
                {
                    // If the repository returns no social data, nothing is loaded and the view
                    // keeps whatever it showed before.
                    socialRepository.getSocialData(context)?.let { socialData ->
                        val glideUrl = GlideUrl(constructUrl(socialData.host,
                                url),
                                LazyHeaders.Builder()
                                        .addHeader(AUTHORIZATION, makeToken(accessToken ?: ""))
                                        .addHeader(TENANT_CODE, socialData.tenant)
                                        .addHeader(ENVIRONMENT_CODE, socialData.environment)
                                        .addHeader(ACCEPT, IMAGE_ACCEPT_HEADER).build())

                        Glide.with(context)
                                .load(glideUrl)
                                .apply(BindingAdapterUtils.OPTIONS)
                                .listener(HeightAndWidthProportioner())
                                .into(view)
                    }
                }

                override fun error(errorCode: Int) {
                    // A token failure reuses the success path, which sends "Bearer " with nothing
                    // after it.
                    useToken("")
                }
            })
        }
    } ?: Glide.with(view.context).clear(view)
}

// One Picasso serves every author image, as each one built starts its own threads and cache, and
// only the same one cancels a rebound view's earlier load. Its interceptor sends the token, tenant
// and environment of the latest bind.
private var authorPicasso: Picasso? = null
/**
 * Volatile because binds write these fields while the interceptor reads them on the HTTP client's
 * worker threads.
 */
@Volatile private var authorToken = ""
@Volatile private var authorSocialData: SocialData? = null

@BindingAdapter("app:loadauthor")
fun loadAuthor(view: ImageView,
               url: String?)
{
    url?.let {
        val tokenService: TokenServiceIfc = KoinJavaComponent.get(TokenServiceIfc::class.java)
        val socialRepository: SocialDataRepositoryIfc = KoinJavaComponent.get(SocialDataRepositoryIfc::class.java)

        val context = view.context

        tokenService.getToken(object : TokenServiceIfc.TokenAttainingCallback
        {
            override fun useToken(accessToken: String?) {
                socialRepository.getSocialData(context)?.let { socialData ->
                    authorToken = accessToken ?: ""
                    authorSocialData = socialData
                    // The Picasso instance is built only on the first bind that finds social data,
                    // and later binds reuse it.
                    val picasso = authorPicasso ?: run {
                        val client = OkHttpClient.Builder()
                                .addInterceptor(object : Interceptor
                                {
                                    override fun intercept(chain: Interceptor.Chain): Response
                                    {
                                        val request = chain.request()
                                        val newRequest = request.newBuilder()
                                                .addHeader(AUTHORIZATION, makeToken(authorToken))
                                                .addHeader(TENANT_CODE, authorSocialData!!.tenant)
                                                .addHeader(ENVIRONMENT_CODE, authorSocialData!!.environment)
                                                .addHeader(ACCEPT, ACCEPT_ALL_HEADER)
                                                .build()
                                        return chain.proceed(newRequest)
                                    }
                                }).build()

                        Picasso.Builder(context).downloader(OkHttp3Downloader(client)).
                                build().also { authorPicasso = it }
                    }

                    // The circle crop is applied after download, so the server returns the full
                    // image.
                    picasso.load(constructUrl(socialData
                            .host, url)).transform(CropCircleTransformation()).into(view)
                }
            }

            override fun error(errorCode: Int)
            {
                useToken("")
            }

        })
    }
}

fun loadGif(view: ImageView,
            gifId: String)
{
    // The %s in GIF_URL is replaced with the id, so the id must be a bare Giphy media id rather
    // than a full URL.
    val url = String.format(GIF_URL, gifId)

    Glide.with(view.context)
            .load(url)
            .apply(BindingAdapterUtils.OPTIONS)
            .listener(HeightAndWidthProportioner())
            .into(view)

}

/**
 * Joins the parts with exactly one slash whether or not the prefix ends in one, and drops one
 * trailing slash from the suffix. For example, "host" and "a/b/" give "host/a/b".
 */
fun constructUrl(urlPrefix: String,
                 urlSuffix: String): String
{
    val prefix = if (urlPrefix.endsWith("/"))
    {
        urlPrefix
    }
    else
    {
        "$urlPrefix/"
    }
    val suffix = urlSuffix.removeSuffix("/")
    return "$prefix$suffix"
}

/**
 * For example, token "t" gives "Bearer t", and an empty token gives "Bearer ".
 */
fun makeToken(token: String): String = "$BEARER$token"

/**
 * Only one trailing slash is removed before each check, so "x/photo//" counts as Giphy.
 */
fun isGiphyUrl(url: String) = !url.removeSuffix("/").endsWith(PHOTO_URL_SUFFIX) &&
        !url.removeSuffix("/").endsWith(IMAGE_URL_SUFFIX)
