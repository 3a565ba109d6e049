package com.telvitia.android.push;

public class PushData {

	private int id;
	private String ticker;
	private String title;
	private String content;
	private String load;
	private String init;
	private String sed;
	private String eParam;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setTicker(String ticker) {
		this.ticker = ticker;
	}

	public String getTicker() {
		return ticker;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}

	public void setLoad(String load) {
		this.load = load;
	}

	public String getLoad() {
		return load;
	}

	public void setInit(String init) {
		this.init = init;
	}

	public String getInit() {
		return init;
	}

	public void setSed(String sed) {
		this.sed = sed;
	}

	public String getSed() {
		return sed;
	}

	public void setEventParam(String param) {
		eParam = param;
	}

	public String getEventParam() {
		return eParam;
	}
}
