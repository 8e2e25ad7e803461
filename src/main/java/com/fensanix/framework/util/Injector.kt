package com.fensanix.framework.util
