package com.selrovan.usersdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.params.HttpParams;

/**
 * <p>
 * 处理 http 请求的 handler
 * </p>
 * <p>
 * handler 将接收到的请求信息发送给服务器，并把结果通知给请求的 handler
 * </p>
 */
final class WorkerRequestHandler extends Handler {

	/**
	 * 创建此对象的 HttpManger Worker 对象
	 */
	private WorkerThread worker;

	/**
	 * 构建处理 HTTP 请求的 handler
	 * 
	 * @param wt
	 *            创建此对象的 HttpManger Worker 对象
	 * @param looper
	 *            looper，来自于 Worker
	 */
	WorkerRequestHandler(WorkerThread wt, Looper looper) {
		super(looper);

		worker = wt;
	}

	/**
	 * <p>
	 * 重载了 android.os.Handler 的 handleMessage 方法，该 handleMessage() 方法将通过 looper 在这个 handler 中运行
	 * </p>
	 * <p>
	 * 处理 HTTP 请求消息并读取响应。
	 * </p>
	 * <p>
	 * 本函数在指定的 WorkerThread 里以异步方式运行，并不阻塞调用线程。
	 * </p>
	 * 
	 * @param msg
	 *            包含一个 android.os.Message 对象和一个 HttpManage.QueuedRequest 对象
	 */
	@Override
	public final void handleMessage(Message msg) {
		if (msg != null && msg.obj != null) {
			processRequest(worker, (HttpManager.QueuedRequest) msg.obj);
		}
		synchronized (worker.manager) {
			worker.manager.busyWorkers &= ~(1 << worker.id);
		}
	}

	/**
	 * Sends the request and reads the reply on the calling worker's thread, then tells the
	 * request's handler (what 1, or what 0 once the retries are used up).
	 */
	static void processRequest(WorkerThread worker, HttpManager.QueuedRequest qr) {
		{
			try {
							
				HttpParams params = null;
				HttpUriRequest request = null;		
				/*------------1. 设置HTTP请求参数-------------*/		
				boolean hasError = false;
				// prepare HTTP POST object
				if (qr.requestType == 1) {// 简单的post登录请求
					request = new HttpPost(qr.url);// POST HTTP request object
					request.addHeader("Accept-Encoding", "gzip");
					params = request.getParams();
					// 关闭 expect: 100-continue
					params.setBooleanParameter("http.protocol.expect-continue",
							false);
					try {
						// 将请求体内容加入请求中				
						((HttpPost) request).setEntity(new UrlEncodedFormEntity(
								qr.nameValuePairs, "utf-8"));
					} catch (UnsupportedEncodingException e) {
						hasError = true;
					}			
				} else if (qr.requestType == 3) {// HTTP POST
					request = new HttpPost(qr.url);// POST HTTP request object
					params = request.getParams();
					// 关闭 expect: 100-continue
					params.setBooleanParameter("http.protocol.expect-continue",
							false);
					try {
						// 将请求体内容加入请求中
						((HttpPost) request).setEntity(new UrlEncodedFormEntity(
								qr.nameValuePairs, "utf-8"));
					} catch (UnsupportedEncodingException e) {					
						hasError = true;
					}				
				} else if (qr.requestType == 4) {// HTTP GET
					request = new HttpGet(qr.url);// GET HTTP request object
				}

				Context context = worker.manager.mContext;
				// all set, now pull the worker's httpClient
				HttpClient client = worker.httpClient;
				params = client.getParams();
				if (BalanceResult.isWifiConnected(context)) {
					//如果是无线网络，则移除http.route.default－proxy
					params.removeParameter(ConnRoutePNames.DEFAULT_PROXY);
				} else {
					Object proxy = params
							.getParameter(ConnRoutePNames.DEFAULT_PROXY);
					//如果连接参数里面设置了代理，那么就不必再动态检测是否使用了代理connect			
					if (proxy == null) {
						//检测到底是cmwap还是cnet
						ConnectivityManager mConnectivity = (ConnectivityManager) context
								.getSystemService(Context.CONNECTIVITY_SERVICE);
						NetworkInfo networkInfo = mConnectivity.getActiveNetworkInfo();
						//获取接入点名称
						String extraInfo = networkInfo == null ? null :
							StringUtil.trim(networkInfo.getExtraInfo());
						if (!StringUtil.isBlank(extraInfo)) {
							String currentAPN = extraInfo.toLowerCase();	
							if (currentAPN.equals("cmwap") || currentAPN.equals("uniwap")
									|| currentAPN.equals("3gwap")) {
								//如果当前网络是wap接入点，就要设置代理后才能connect成功
								params.setParameter(
										ConnRoutePNames.DEFAULT_PROXY,
										new HttpHost("10.0.0.172",
												80, "http"));
							}					
						}
					}
				}
				
				/*-----2. 执行请求获取相应------*/
				if (!hasError
						&& (qr.requestType == 1 || qr.requestType == 4)) {
					InputStreamReader reader = null;
					HttpResponse httpResponse = null;
					try {		
						StringBuffer sb = new StringBuffer();
						// 发送请求和获取相应
						httpResponse = client.execute(request);
						//获取响应状态
						StatusLine statusLine = httpResponse.getStatusLine();
						if(statusLine != null){	
							qr.responseHttpCode = statusLine.getStatusCode();
						}
						Header contentEncoding = httpResponse.getFirstHeader("Content-Encoding");					
						String contentEncodingEncoding="";
						if(contentEncoding!=null){
							contentEncodingEncoding = contentEncoding.getValue();
						}
						if (contentEncodingEncoding.equals("gzip")) {
							//如果是GZIP格式，则使用解压缩流
							reader = new InputStreamReader(new GZIPInputStream(
									httpResponse.getEntity().getContent()));
						} else {
							//使用指定编码去读取网络数据					
							reader = new InputStreamReader(httpResponse.getEntity().getContent(),
									"utf-8");
						}					
						
						char[] buffer = new char[1024];
						int read = 0;
						while ((read = reader.read(buffer, 0, buffer.length)) != -1) {
							sb.append(buffer, 0, read);
						}
						qr.result = sb.toString();
						reader.close();
					} catch (ClientProtocolException e) {
						hasError = true;
					} catch (IOException e) {
						hasError = true;
					} catch (Throwable e) {
						hasError= true;
					} finally {
						try {
							if (reader != null) {
								reader.close();
							} else if (httpResponse != null && httpResponse.getEntity() != null) {
								httpResponse.getEntity().consumeContent();
							}
						} catch (IOException e) {
						}
					}
				} else if (!hasError && qr.requestType == 3) {// HTTP POST
					try {
						// 发送请求和获取相应
						HttpResponse httpResponse = client.execute(request);
						qr.result = 0;// flag result as code 0
						if (httpResponse != null) { // 解析获取响应状态码
							StatusLine statusLine = httpResponse.getStatusLine();
							if (statusLine != null) {
								int code = statusLine.getStatusCode();
								if (code == HttpStatus.SC_OK) {
									// succeed. Change data's result to Integer 1
									qr.result = Integer.valueOf(1);
								}
								qr.responseHttpCode = code;
							}
							try {
								if (httpResponse.getEntity() != null) {
									httpResponse.getEntity().consumeContent();
								}
							} catch (IOException e) {
							}
						}
					} catch (ClientProtocolException e) {
						hasError = true;
					} catch (IOException e) {
						hasError = true;
					} catch (Throwable e) {
						hasError = true;
					}
				} else {
					hasError = true;
				}
				
				/*----3. 处理响应数据或处理错误----*/
				if (!hasError) {
						if(qr.handler!=null){
						//通知请求成功
						qr.handler.sendMessage(qr.handler.obtainMessage(1,qr));
					}
				} else {
					if (qr.retry > 0) {	
						//重试次数减一
						qr.retry--;
						// 报错时重新请求
						HttpManager.scheduleRetry(worker.manager, qr, 1000);
					} else {
						//重试次数耗尽，网络请求失败了，通知用户
						if(qr.handler!=null){
							qr.handler.sendMessage(qr.handler.obtainMessage(0,qr));
						}
					}
				}
			} catch (Exception e) {
				if (qr.handler != null) {
					qr.handler.sendMessage(qr.handler.obtainMessage(0, qr));
				}
				return;
			}
		}
	}
}
