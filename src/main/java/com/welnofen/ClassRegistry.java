package com.welnofen;

import com.app.base.AppDelegate;
import com.garmevel.RegisterActivity;
import com.webpage.WebPageActivity;
import com.config.ConfigHelper;
import com.kestrel.KestrelComponent;
import com.milevio.or.AnalyticsBridge;
import com.ixtedor.NativeKeyProvider;
import com.unitybridge.UnityBridgeActivity;
import com.beldara.NoticeActivity;
import com.pelrenor.AgeGateActivity;
import com.service.ServiceRegistry;
import com.dialog.ConfirmDialogActivity;
import com.talmetec.EventTracker;
import com.welrora.CountdownActivity;
import com.component.ComponentRegistry;
import com.melsavan.RippleLoadingView;
import com.analytics2.Analytics;
import com.directory.ServiceDirectory;
import com.lagoon.LagoonComponent;
import com.nectar.NectarComponent;
import com.talmetec.tracker.AnalyticsHub;
import com.opal.OpalComponent;
import com.umber.UmberComponent;
import com.harbor.HarborComponent;
import com.braratra.WebViewActivity;
import com.fern.FernComponent;
import com.raven.RavenComponent;
import com.purchase.PurchaseTracker;
import com.violet.VioletComponent;
import com.jasper.JasperComponent;
import com.birch.BirchComponent;
import com.amber.core.AmberComponent;
import com.bridge.AdHelper;
import com.aspen.AspenComponent;
import com.cedar.CedarComponent;
import com.proxy.ProxyApplication;
import com.o.pay.FeeInfoPayChannel;
import com.melvodor.RealNameVerifier;
import com.ovoujo.DeeplinkActivity;
import com.torletor.login.SocialLogin;
import com.catalog.ServiceCatalog;
import com.app.ui.realname.RealNameLoginActivity;
import com.admanager.AdManager;
import com.garnet.GarnetComponent;
import com.thistle.ThistleComponent;
import com.q.nrh.SetupActivity;
import com.ads.mediation.MediationAdAdapter;
import com.torletor.bridge.SocialSdkBridge;
import com.milevio.events.EventReporter;
import com.admedia.AdMediaContainer;
import com.qq.social.SocialManager;
import com.dune.DuneComponent;
import com.adloader.AdLoader;
import com.zephyr.ZephyrComponent;
import com.quartz.QuartzComponent;
import com.ember.EmberComponent;
import com.device.DeviceInfo;
import com.browser.BrowserActivity;
import com.quanenix.RoundedImageView;
import com.melviria.NativeLib;
import com.welvorix.NativeCallbacks;
import com.willow.WillowComponent;
import com.example.bridge.NativeBridge;
import com.sable.SableComponent;
import com.eventlog.EventLogger;
import com.yarrow.YarrowComponent;
import com.pebble.PebbleComponent;
import com.maple.MapleComponent;
import com.iris.IrisComponent;

public class ClassRegistry {

	public Class[] clzz = new Class[] {
			SetupActivity.class,
			MediationAdAdapter.class,
			AnalyticsHub.class,
			AnalyticsBridge.class,
			SocialLogin.class,
			SocialManager.class,
			FeeInfoPayChannel.class,
			AmberComponent.class,
			AppDelegate.class,
			BirchComponent.class,
			AdMediaContainer.class,
			RippleLoadingView.class,
			CedarComponent.class,
			DuneComponent.class,
			RoundedImageView.class,
			DeeplinkActivity.class,
			EmberComponent.class,
			WebViewActivity.class,
			BrowserActivity.class,
			NoticeActivity.class,
			WebPageActivity.class,
			RealNameLoginActivity.class,
			RegisterActivity.class,
			FernComponent.class,
			CountdownActivity.class,
			UnityBridgeActivity.class,
			GarnetComponent.class,
			HarborComponent.class,
			ConfirmDialogActivity.class,
			AgeGateActivity.class,
			IrisComponent.class,
			JasperComponent.class,
			KestrelComponent.class,
			ProxyApplication.class,
			LagoonComponent.class,
			ComponentRegistry.class,
			MapleComponent.class,
			NectarComponent.class,
			OpalComponent.class,
			ServiceRegistry.class,
			EventReporter.class,
			PebbleComponent.class,
			QuartzComponent.class,
			RavenComponent.class,
			ServiceDirectory.class,
			ServiceCatalog.class,
			SableComponent.class,
			ThistleComponent.class,
			UmberComponent.class,
			VioletComponent.class,
			RealNameVerifier.class,
			WillowComponent.class,
			Analytics.class,
			SocialSdkBridge.class,
			NativeLib.class,
			NativeCallbacks.class,
			NativeBridge.class,
			PurchaseTracker.class,
			EventLogger.class,
			EventTracker.class,
			YarrowComponent.class,
			ZephyrComponent.class,
			NativeKeyProvider.class,
			AdManager.class,
			AdLoader.class,
			ConfigHelper.class,
			DeviceInfo.class,
            AdHelper.class,
			AspenComponent.class
	};
}
