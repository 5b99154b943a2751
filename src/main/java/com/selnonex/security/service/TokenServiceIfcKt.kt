package com.selnonex.security.service
