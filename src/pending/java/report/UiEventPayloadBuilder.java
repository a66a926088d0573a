/*
 * Produces JSON text for three kinds of UI event, user actions, page views and wizard steps, all
 * with type "UI_EVENT". Each envelope holds deviceId, the metadata built at call time and the data
 * object for its kind. It also holds a dynamic section whenever dynamicSource.build() returns
 * something other than the shared EMPTY_JSON instance. Each Async method wraps the matching Json
 * method, which only delegates to its build method, in a Single that runs on the RxJava io
 * scheduler at subscription. JSON errors are logged and yield an empty string.
 */
package report;

import com.quanorix.logger.loggerv2.Logger;

import com.quanorix.framework.entities.Property;

import app.payload3.JsonPayloadBuilder;

import app.viewmodel.ViewModelFactoryDelegate;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/***
 * Converts UI events into JSON events.
 * Only stores the metadata and dynamic builders.
 */
public class UiEventPayloadBuilder implements ViewModelFactoryDelegate {

	public final JsonPayloadBuilder metadataSource;
	public final JsonPayloadBuilder dynamicSource;
	/**
	 * Not final, so it can be changed after construction; each build reads the value current at
	 * that moment.
	 */
	public String deviceId;

	public UiEventPayloadBuilder(final JsonPayloadBuilder metadataSource, final JsonPayloadBuilder dynamicSource, final String deviceId) {
		this.metadataSource = metadataSource;
		this.dynamicSource = dynamicSource;
		this.deviceId = deviceId;
	}

	/**
	 * Serializes user event with params into JSON.
	 */
	public final String buildUserActionJson(final String eventName, final List<Property> eventParams){
		try {
			final JSONStringer stringer = new JSONStringer()
				.object()
				.key("deviceId").value(deviceId)
				.key("type").value("UI_EVENT")
				.key("metadata").value(metadataSource.build())
				.key("data").value(buildUserActionObject(eventName, eventParams));

			final JSONObject dynamics = dynamicSource.build();
			// Compared by reference: only the EMPTY_JSON instance itself suppresses the dynamic
			// key, so a separate empty object would still be written.
			if (dynamics != JsonPayloadBuilder.EMPTY_JSON) {
				stringer.key("dynamic").value(dynamics);
			}

			stringer.endObject();

			return stringer.toString();
		} catch (final JSONException exception) {
			Logger.asError().set(UiEventPayloadBuilder.class).set(exception).log("1f694741ac8c78ec659591ef5546bdeff59d9be43551cb6e257d73dca9500a09");
		}

		return "";
	}

	/**
	 * Deferred: the JSON is built only on subscription, and then on Schedulers.io().
	 */
	public io.reactivex.rxjava3.core.Single userActionAsync(final String eventName, final List<Property> eventParams) {
		return io.reactivex.rxjava3.core.Single.fromCallable(() -> userActionJson(eventName, eventParams))
			.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
	}

	/**
	 * On a JSONException the error is logged and the object is returned as filled so far, so the
	 * envelope is still produced.
	 */
	public final JSONObject buildUserActionObject(final String eventName, final List<Property> eventParams) {

		final JSONObject data = new JSONObject();

		try {
			data.put("dataType", "USER_ACTION_EVENT")
				.put("eventId", eventName);

			// Null or empty params add nothing beyond dataType and eventId. The single-parameter
			// match checks getName, while nested keys use getKey. For example, eventName "Click"
			// with one parameter named "Click" and value 3 adds "Click":3, while two parameters
			// add "Click":{key1:v1,key2:v2}.
			if (eventParams != null && eventParams.size() > 0) {
				// if event has only one parameter that dynamic name matches the event name then serialize is as {"EventName": value}
				if (eventParams.size() > 1 || !eventParams.get(0).getName().equals(eventName)) {
					// put dynamic named parameters into new property
					final JSONObject subData = new JSONObject();

					for (final Property parameter : eventParams) {
						subData.put(parameter.getKey(), parameter.getValue());
					}

					data.put(eventName, subData);
				} else {
					// put the event parameter under the event name
					data.put(eventName, eventParams.get(0).getValue());
				}
			}
		}
		catch(final JSONException e) {
			Logger.asError().set(UiEventPayloadBuilder.class).set(e).log("40e012ec0bf059f628f57eff14ef30bf494b7d5a22306508a82fec7871b89ed6");
		}

		return data;
	}

	/***
	 * Serializes page event into JSON.
	 */
	public final String buildPageEventJson(final String id){
		try {
			final JSONStringer stringer = new JSONStringer()
				.object()
				.key("deviceId").value(deviceId)
				.key("type").value("UI_EVENT")
				.key("metadata").value(metadataSource.build())
				.key("data").value(
					new JSONObject()
						.put("dataType", "PAGE_EVENT")
						.put("eventId", id)
						.put("page", id)
				);

			final JSONObject dynamics = dynamicSource.build();
			if (dynamics != JsonPayloadBuilder.EMPTY_JSON) {
				stringer.key("dynamic").value(dynamics);
			}

			stringer.endObject();

			return stringer.toString();
		} catch (final JSONException exception) {
			Logger.asError().set(UiEventPayloadBuilder.class).set(exception).log("75d7452c319c6ee730b129602ed4f300055522c10ddf829ef1343cad938b8397");
		}

		return "";
	}


	public io.reactivex.rxjava3.core.Single pageEventAsync(final String id){
		return io.reactivex.rxjava3.core.Single.fromCallable(() -> pageEventJson(id))
			.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
	}

	/***
	 * Serializes wizard event into JSON.
	 */
	public final String buildWizardEventJson(final String wizardId, final String pageId){
		try{
			// eventId joins the two ids with an underscore, so "setup" and "2" give "setup_2".
			final JSONStringer stringer = new JSONStringer()
				.object()
				.key("deviceId").value(deviceId)
				.key("type").value("UI_EVENT")
				.key("metadata").value(metadataSource.build())
				.key("data").value(
					new JSONObject()
						.put("dataType", "WIZARD_EVENT")
						.put("eventId", wizardId + "_" + pageId)
						.put("wizardId", wizardId)
						.put("page", pageId)
				);

			final JSONObject dynamics = dynamicSource.build();
			if (dynamics != JsonPayloadBuilder.EMPTY_JSON) {
				stringer.key("dynamic").value(dynamics);
			}

			stringer.endObject();

			return stringer.toString();
		} catch (final JSONException exception) {
			Logger.asError().set(UiEventPayloadBuilder.class).set(exception).log("5a69f867eebfd70e4ca93d9c5df96d51581bf5d8ead265ba5482e827dbeda00d");
		}

		return "";
	}

	public io.reactivex.rxjava3.core.Single wizardEventAsync(final String wizardId, final String pageId){
		return io.reactivex.rxjava3.core.Single.fromCallable(() -> wizardEventJson(wizardId, pageId))
			.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
	}

	/**
	 * These three methods are the callables used by the async methods; each only delegates to its
	 * build method.
	 */
	public final String userActionJson(final String eventName, final List<Property> eventParams) {
		return buildUserActionJson(eventName, eventParams);
	}

	public final String pageEventJson(final String id){
		return buildPageEventJson(id);
	}

	public final String wizardEventJson(final String wizardId, final String pageId){
		return buildWizardEventJson(wizardId, pageId);
	}
}
