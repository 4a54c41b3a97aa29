/*
 * A plain mutable holder for one user's account, profile, address, location and registration
 * fields, with a getter and setter for each and no checks or derived values. The tests build it in
 * two ways. They fill a few fields and hand it to the server stub or to UserMgr.login. They also
 * serialise it with Gson into an intent extra, so the field names below double as JSON keys.
 */
package com.uq.app.user.api;

/**
 * userType takes the UserCode USERTYPE values (3202 email, 3203 phone ...); portrait holds a FileData as JSON.
 */
public class UserData {

	/**
	 * Every field is a boxed type, so a new instance has every value null, meaning "not given".
	 * Callers that unbox, such as getUsage().longValue() in the account tests, throw on a user
	 * whose field was never set.
	 */
	private Long userid;
	private Integer userType;
	private String petname;
	/**
	 * Holds whatever string the caller sets. AppTestBase.signIn fills only email and pwd before
	 * passing the object to UserMgr.login.
	 */
	private String pwd;
	/**
	 * The tests also store a bare file name here and expect the author screens to open, so readers
	 * of this field cannot rely on it parsing as JSON.
	 */
	private String portrait;
	private String email;
	private String phone;
	private String sex;
	private String description;
	private Long birthday;
	private String country;
	private String province;
	private String city;
	private String district;
	private String street;
	private String zipcode;
	private String userWall;
	private Boolean geoEnabled;
	private String location;
	/**
	 * The account tests compare this with DeviceUsageType.VISITOR, on both the app's copy and the
	 * server's, to tell a visitor session from a signed-in one.
	 */
	private Long usage;
	private Long lastLogin;
	private Integer status;
	private Integer regAppid;
	private Long regDeviceid;
	/**
	 * Renaming any field changes the key Gson writes for it, and with it the json_data extra that
	 * the author list screen receives.
	 */
	private Long regTime;

	public Long getUserid() {
		return userid;
	}

	public void setUserid(Long userid) {
		this.userid = userid;
	}

	public Integer getUserType() {
		return userType;
	}

	public void setUserType(Integer userType) {
		this.userType = userType;
	}

	public String getPetname() {
		return petname;
	}

	public void setPetname(String petname) {
		this.petname = petname;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getPortrait() {
		return portrait;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Long getBirthday() {
		return birthday;
	}

	public void setBirthday(Long birthday) {
		this.birthday = birthday;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getZipcode() {
		return zipcode;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}

	public String getUserWall() {
		return userWall;
	}

	public void setUserWall(String userWall) {
		this.userWall = userWall;
	}

	public Boolean getGeoEnabled() {
		return geoEnabled;
	}

	public void setGeoEnabled(Boolean geoEnabled) {
		this.geoEnabled = geoEnabled;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public Long getUsage() {
		return usage;
	}

	public void setUsage(Long usage) {
		this.usage = usage;
	}

	public Long getLastLogin() {
		return lastLogin;
	}

	public void setLastLogin(Long lastLogin) {
		this.lastLogin = lastLogin;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getRegAppid() {
		return regAppid;
	}

	public void setRegAppid(Integer regAppid) {
		this.regAppid = regAppid;
	}

	public Long getRegDeviceid() {
		return regDeviceid;
	}

	public void setRegDeviceid(Long regDeviceid) {
		this.regDeviceid = regDeviceid;
	}

	public Long getRegTime() {
		return regTime;
	}

	public void setRegTime(Long regTime) {
		this.regTime = regTime;
	}
}
