package com.fenvoza.framework.core.handler;

import java.io.IOException;
import java.lang.reflect.Method;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import com.fenvoza.framework.RequestData;

/** Stand-in of the host CMS (not its real code): the HTTP exchange handed to a UI method that writes its own answer. */
public class ZAction {
	private final HttpServletRequest request;

	private final HttpServletResponse response;

	/** The UI method called and its request values, read by TemplateUtil. */
	public final Method method;

	public final RequestData params;

	public ZAction(HttpServletRequest request, HttpServletResponse response, Method method, RequestData params) {
		this.request = request;
		this.response = response;
		this.method = method;
		this.params = params;
	}

	public void writeHTML(String html) {
		response.setContentType("text/html;charset=UTF-8");
		end(html);
	}

	public void end(String text) {
		try {
			response.setCharacterEncoding("UTF-8");
			response.getWriter().write(text == null ? "" : text);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public HttpServletRequest getRequest() {
		return request;
	}

	public HttpServletResponse getResponse() {
		return response;
	}
}
