/*
 * Hosts a two-tab screen (a social feed and a web view page) with a floating chat window, and
 * restarts the app from its launch screen when the network is lost. onCreate builds the tab
 * fragments from stored discovery data before the pager adapter that serves them by position. A
 * connectivity broadcast receiver is registered for the whole activity lifetime, but its listener
 * is attached only between onResume and onPause. A loss of connection shows a persistent snackbar
 * and schedules a restart after CONNECTIVITY_LOST_DELAY; pausing cancels the timer and resuming
 * schedules it again.
 */
package com.selnonex.peoplefirst.ui

import android.content.Intent
import android.content.IntentFilter
import android.databinding.DataBindingUtil
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.support.design.widget.Snackbar
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.arch.lifecycle.ViewModelProviders

import com.selnonex.peoplefirst.R
import com.selnonex.peoplefirst.databinding.ActivityMainTabbedBinding
import com.selnonex.peoplefirst.socialfeed.ui.SocialFeedFragment
import com.selnonex.pfcore.model.DiscoveryData
import com.selnonex.pfcore.model.analytics.AnalyticValue
import com.selnonex.pfcore.services.AnalyticsSecureServiceIfc
import com.selnonex.pfcore.services.ConnectivityReceiver
import com.selnonex.pfcore.services.DiscoveryRepositoryIfc
import com.selnonex.talksuiteui.ui.LaunchLogoActivity
import com.selnonex.talksuiteui.viewmodel.DiscoveryViewModel

import org.koin.android.ext.android.inject

class MainTabbedActivity : AppCompatActivity(), ConnectivityReceiver.ConnectivityReceiverListener {

    /**
     * Indexed by tab position: index 0 is the social feed and index 1 is the web view, and the
     * adapter reads it directly.
     */
    private val fragments = mutableListOf<Fragment>()
    private val analyticsService: AnalyticsSecureServiceIfc by inject()
    private val discoveryRepository: DiscoveryRepositoryIfc by inject()
    private lateinit var viewPager: ViewPager
    private lateinit var activityBinding: ActivityMainTabbedBinding
    private lateinit var discoveryViewModel: DiscoveryViewModel
    private val connectivityReceiver = ConnectivityReceiver()
    private val restartHandler = Handler()
    private val restartRunnable = Runnable { handleLostConnection() }
    /**
     * Lets onResume schedule the restart again after onPause has cancelled it, so a lost
     * connection still leads to a restart after the user returns.
     */
    private var restartPending = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        activityBinding = DataBindingUtil.setContentView(this, R.layout.activity_main_tabbed)
        discoveryViewModel = ViewModelProviders.of(this).get(DiscoveryViewModel::class.java)
        // Must run before setUpViewPager, because the adapter's getItem reads from the fragments
        // list.
        initialiseFragments()
        setUpViewPager()
        setUpFloatingChatBot()
        // Stays registered until onDestroy, while the listener that acts on events is attached
        // only while the activity is resumed.
        registerReceiver(connectivityReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override fun onResume() {
        super.onResume()
        connectivityReceiver.setConnectivityReceiverListener(this)
        // The delay starts again at the full 5000 ms on each resume rather than continuing from
        // the time left before the pause.
        if (restartPending) restartHandler.postDelayed(restartRunnable, CONNECTIVITY_LOST_DELAY.toLong())
    }

    override fun onPause() {
        super.onPause()
        connectivityReceiver.removeConnectivityReceiverListener()
        // Cancelling here keeps the restart from firing while the activity is in the background.
        restartHandler.removeCallbacks(restartRunnable)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(connectivityReceiver)
    }

    private fun setUpFloatingChatBot() {
        val fragment = supportFragmentManager.findFragmentById(R.id.chat_bot_window)
        fragment?.let {
            supportFragmentManager.beginTransaction().hide(fragment).commit()
        }
        activityBinding.chatBotButtonContainer.setOnClickListener { toChatBot() }
        // A z of -1 places these containers below sibling views at the default z, so the chat
        // window draws over them once it is shown.
        activityBinding.chatBotButtonContainer.z = -1f
        activityBinding.tabsContainer.z = -1f
    }

    private fun toChatBot() {
        val fragment = supportFragmentManager.findFragmentById(R.id.chat_bot_window)
        fragment?.let {
            supportFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.enter_from_bottom, R.anim.still_animation)
                    .show(fragment)
                    .commit()
        }
        // The event is sent even when no chat fragment is found.
        analyticsService.sendAnalytics(AnalyticValue.CHAT_VIEWED)
    }

    private fun setUpViewPager() {
        val tabLayout = activityBinding.tabLayout
        viewPager = activityBinding.pager
        // A limit of 2 covers both pages, so neither fragment's view is destroyed when the user
        // switches tabs.
        viewPager.offscreenPageLimit = 2
        // The listener is added before the tabs so that selecting the first tab in addTab triggers
        // the primary tint.
        addOnTabSelected(tabLayout, viewPager)
        setUpTabs(tabLayout)
        // The page count comes from the tab count, so it must match the number of fragments in the
        // list, or getItem will index past its end.
        val adapter = ViewPagerAdapter(supportFragmentManager, tabLayout.tabCount)
        viewPager.adapter = adapter
        viewPager.currentItem = 0
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
    }

    private fun setUpTabs(tabs: TabLayout) {
        val socialFeedTab = tabs.newTab().setIcon(getDrawable(R.drawable.tab_socialfeed_icon)).setText(R.string.social_tab)
        tabs.addTab(socialFeedTab, true)
        val profileTab = tabs.newTab().setIcon(getDrawable(R.drawable.tab_person_icon)).setText(R.string.profile_tab)
        tabs.addTab(profileTab, false)
        tabs.tabGravity = TabLayout.GRAVITY_FILL
        // The second tab is added unselected, so no unselect callback fires for it; it is tinted
        // grey here by hand.
        tabs.getTabAt(1)?.icon?.setTint(resources.getColor(R.color.greyed_out_text))
    }

    private fun initialiseFragments() {
        // The repository's result is cast, so any value that is not DiscoveryData throws before
        // any fragment is created.
        val discoveryData = this.discoveryRepository.readDiscoveryData() as DiscoveryData
        val bundle = Bundle()
        bundle.putString("host", discoveryData.baseUrl)
        bundle.putString("tenant_code", discoveryData.tenantCode)
        bundle.putString("environment_code", discoveryData.environmentCode)
        val socialFeedFragment = SocialFeedFragment()
        socialFeedFragment.arguments = bundle
        fragments.add(0, socialFeedFragment)
        fragments.add(1, WebViewTabbedFragment())
    }

    private fun addOnTabSelected(tabLayout: TabLayout, pager: ViewPager) {
        tabLayout.addOnTabSelectedListener(
                object : TabLayout.ViewPagerOnTabSelectedListener(pager) {
                    override fun onTabUnselected(tab: TabLayout.Tab?) {
                        super.onTabUnselected(tab)
                        tab?.icon?.setTint(resources.getColor(R.color.greyed_out_text))
                    }

                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        super.onTabSelected(tab)
                        tab?.icon?.setTint(resources.getColor(R.color.colorPrimary))
                    }
                })
    }

    /**
     * Pages are looked up by position in the activity's fragments list rather than created in
     * getItem.
     */
    private inner class ViewPagerAdapter(fragmentManager: FragmentManager, val tabsCount: Int) :
            FragmentStatePagerAdapter(fragmentManager) {
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return tabsCount
        }
    }

    override fun onNetworkConnectionChanged(isConnected: Boolean) {
        // Only a lost connection is handled; a restored connection leaves any scheduled restart in
        // place.
        if (isConnected) return
        val snackbar = Snackbar.make(activityBinding.root, R.string.no_network, Snackbar.LENGTH_INDEFINITE)
        snackbar.show()
        // Removing first keeps repeated loss events from stacking callbacks, so only the newest
        // 5000 ms timer survives.
        restartHandler.removeCallbacks(restartRunnable)
        restartHandler.postDelayed(restartRunnable, CONNECTIVITY_LOST_DELAY.toLong())
        restartPending = true
    }

    private fun handleLostConnection() {
        val mainIntent = Intent(this, LaunchLogoActivity::class.java)
        // Together these flags clear the existing task, so the launch screen becomes the only
        // activity and the user cannot navigate back to this one.
        mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(mainIntent)
        finish()
    }

    companion object {
        private const val CONNECTIVITY_LOST_DELAY = 5000
    }
}
