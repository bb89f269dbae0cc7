/*
 * Sends a coin-click report to "tool-step-service/api/clickCoin" through the inherited
 * sendServiceRequest. The three ints are wrapped as {"data":{"code":..,"coinId":..,"type":..}},
 * and the caller's listeners receive the server's answer.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @说明 上报金币点击
 */
public class CoinClickReporter extends ApiRequestBase
{
	public CoinClickReporter(Context pContext)
	{
		super(pContext);
	}
	
	public CoinClickReporter(Context pContext, boolean bUseVolley)
	{
		super(pContext, bUseVolley);
	}
	
	public void reportCoinClick(int code, int coinId, int type, Response.Listener<JSONObject> pListener, Response.ErrorListener pErrorListener)
	{
		try
		{
			JSONObject obj = new JSONObject();
			obj.put("code", code);
			obj.put("coinId", coinId);
			obj.put("type", type);
			
			JSONObject data = new JSONObject();
			data.put("data", obj);
			
			sendServiceRequest("tool-step-service/api/clickCoin", requestQueue, data, pListener,
			  pErrorListener);
		} catch (JSONException e)
		{
			// If building the JSON fails, no request is sent and neither listener is called.
			e.printStackTrace();
		}
	}
}
